/*
 * Finishes time selection by storing the picked hour and minute zero-padded in the activity. It
 * then writes year-month-day hour:minute:00 into the view, taking the date parts from the fields
 * SavedDateSetListener filled.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

	final TimeClickListener clickListener;
	final View v;

	TimeSetListener(TimeClickListener timeClickListener, View v) {
		this.clickListener = timeClickListener;
		this.v = v;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// e.g. hourOfDay 9 and minute 5 are stored as "09" and "05", so the text ends in "
		// 09:05:00".
		clickListener.activity.savedProductTitle = Integer.toString(hourOfDay);
		clickListener.activity.savedProductDesc = Integer.toString(minute);
		if (hourOfDay < 10)
			clickListener.activity.savedProductTitle = "0"
					+ clickListener.activity.savedProductTitle;
		if (minute < 10)
			clickListener.activity.savedProductDesc = "0"
					+ clickListener.activity.savedProductDesc;

		((TextView) v).setText(clickListener.activity.savedGroupStatus
				+ "-"
				+ clickListener.activity.savedRegularPrice
				+ "-"
				+ clickListener.activity.savedImageIds
				+ " "
				+ clickListener.activity.savedProductTitle
				+ ":"
				+ clickListener.activity.savedProductDesc
				+ ":00");
	}
}
