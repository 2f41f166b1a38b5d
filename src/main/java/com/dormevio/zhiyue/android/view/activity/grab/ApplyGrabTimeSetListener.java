/*
 * Handles the time picked in a time-picker dialog. It writes the hour and minute into the
 * activity's shared start calendar, which keeps its date and seconds, and then shows the formatted
 * date-time in the start-time text.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.dormevio.zhiyue.android.utils.DateUtils;

import java.util.Calendar;

// 时间监听类
class ApplyGrabTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	final ApplyGrabActivity activity;

	ApplyGrabTimeSetListener(ApplyGrabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// 设置时间
		activity.startCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		activity.startCalendar.set(Calendar.MINUTE, minute);
		// Formatting runs after both fields are set, so the label shows the new hour and minute
		// together.
		activity.startTimeText.setText(DateUtils.formatDateTime(activity.startCalendar.getTimeInMillis()));
	}

}
