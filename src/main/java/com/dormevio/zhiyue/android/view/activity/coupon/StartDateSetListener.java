/*
 * Writes the date chosen in the start-date picker back to the clicked text view as year-month-day,
 * without any validation.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
	final StartDatePickClickListener owner;
	final View view;

	StartDateSetListener(StartDatePickClickListener owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void onDateSet(DatePicker picker, int year, int month, int day) {
		// month is zero based, so 0 becomes 01 and 9 becomes 10. Days below 10 also get a leading
		// zero, so 5 becomes 05.
		String monthString = Integer.toString(month + 1);
		if (month + 1 < 10) {
			monthString = "0" + monthString;
		}
		String dayString = Integer.toString(day);
		if (day < 10) {
			dayString = "0" + dayString;
		}
		((TextView) view).setText(year + "-" + monthString + "-" + dayString);
	}

}
