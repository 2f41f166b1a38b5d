/*
 * Writes the time chosen in a time picker into the product edit fragment's end time field as a
 * zero-padded HH:mm string.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class ServiceTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final ServiceProductTimePickerClickListener listener;

    ServiceTimeSetListener(ServiceProductTimePickerClickListener timePickerClickListener) {
        this.listener = timePickerClickListener;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
        String hourText = Integer.toString(hour);
        String minuteText = Integer.toString(minute);

        // Values below 10 get a leading zero. Hour 9 and minute 5 become "09:05", and hour 0
        // becomes "00".
        if (hour < 10) {
            hourText = "0" + hourText;
        }
        if (minute < 10) {
            minuteText = "0" + minuteText;
        }
        listener.fragment.endTimeText.setText(hourText + ":" + minuteText);
    }

}
