/*
 * Receives the date chosen in the end-date picker and formats it as year-month-day with
 * zero-padded month and day. It writes the result to the text view only if the activity's
 * isRushDateValid accepts it.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

class EndDateSetListener implements DatePickerDialog.OnDateSetListener {
	final EndDatePickClickListener owner;
	final View view;

	EndDateSetListener(EndDatePickClickListener owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
		// 每次打开对话框只处理第一次回调
		if (owner.dateSet) {
			return;
		}
		// The flag is set before validation, so a rejected date still blocks later callbacks from
		// the same dialog until the next click resets it.
		owner.dateSet = true;
		// monthOfYear is zero based, so 0 becomes 01 and 11 becomes 12; a day of 7 likewise
		// becomes 07.
		String month = Integer.toString(monthOfYear + 1);
		if (monthOfYear + 1 < 10) {
			month = "0" + month;
		}
		String day = Integer.toString(dayOfMonth);
		if (dayOfMonth < 10) {
			day = "0" + day;
		}
		String date = year + "-" + month + "-" + day;

		if (owner.activity.isRushDateValid(date)) {
			((TextView) view).setText(date);
		}
	}

}
