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
        String h = Integer.toString(hour);
        String m = Integer.toString(minute);

        if (hour < 10) {
            h = "0" + h;
        }
        if (minute < 10) {
            m = "0" + m;
        }
        listener.fragment.endTimeText.setText(h + ":" + m);
    }

}
