/*
 * Writes the picked deadline date into the activity's endCalendar, setting only year, month and
 * day. Unlike ApplyTimeListener, this listener leaves the end time text untouched.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class ApplyDeadlineDateListener implements DatePickerDialog.OnDateSetListener {
    final ApplyGrabActivity activity;

    ApplyDeadlineDateListener(ApplyGrabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.endCalendar.set(Calendar.YEAR, year);
        activity.endCalendar.set(Calendar.MONTH, monthOfYear);
        // DatePicker supplies a zero-based month, which matches Calendar.MONTH.
        activity.endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    }
}
