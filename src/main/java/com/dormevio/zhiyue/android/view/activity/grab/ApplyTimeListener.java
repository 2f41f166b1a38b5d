/*
 * Sets the deadline's hour and minute on endCalendar from the time picker and shows the formatted
 * time in the end time text. The date set by ApplyDeadlineDateListener is left as it is.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.dormevio.zhiyue.android.utils.DateUtils;

import java.util.Calendar;

class ApplyTimeListener implements TimePickerDialog.OnTimeSetListener {
    final ApplyGrabActivity activity;

    ApplyTimeListener(ApplyGrabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        activity.endCalendar.set(Calendar.HOUR_OF_DAY, hour);
        activity.endCalendar.set(Calendar.MINUTE, minute);
        // The text is built from endCalendar after both fields are set, so it shows the new time.
        activity.endTimeText.setText(DateUtils.formatTime(activity.endCalendar
                .getTimeInMillis()));
    }
}
