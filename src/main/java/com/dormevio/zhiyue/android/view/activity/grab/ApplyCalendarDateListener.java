/*
 * Copies the date picked in a date picker into the activity's startCalendar. Only year, month and
 * day change, so any hour and minute already set stay as they were, and no text view is refreshed
 * here.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class ApplyCalendarDateListener implements DatePickerDialog.OnDateSetListener {
    final ApplyGrabActivity activity;

    ApplyCalendarDateListener(ApplyGrabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.startCalendar.set(Calendar.YEAR, year);
        // DatePicker months run from 0 to 11, the same base that Calendar.MONTH uses, so the value
        // is stored unchanged.
        activity.startCalendar.set(Calendar.MONTH, monthOfYear);
        activity.startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    }
}
