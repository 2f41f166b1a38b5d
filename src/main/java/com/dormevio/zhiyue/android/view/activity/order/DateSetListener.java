/*
 * Writes the date picked in the dialog back into the clicked view as year-MM-dd, with month and
 * day zero-padded to two digits.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

class DateSetListener implements DatePickerDialog.OnDateSetListener {

	final View v;

	DateSetListener(DateClickListener dateClickListener, View v) {
		this.v = v;
	}

	@Override
	public void onDateSet(DatePicker datePicker, int year, int monthOfYear,
			int dayOfMonth) {
		// Picker months are 0-based, so 1 is added before padding; e.g. monthOfYear 2 becomes "03"
		// and day 7 becomes "07".
		String month = Integer.toString(monthOfYear + 1);
		if (monthOfYear + 1 < 10)
			month = "0" + month;
		String day = Integer.toString(dayOfMonth);
		if (dayOfMonth < 10)
			day = "0" + day;
		((TextView) v).setText(year + "-" + month + "-" + day);
	}
}
