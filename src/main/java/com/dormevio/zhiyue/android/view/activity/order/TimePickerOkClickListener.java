/*
 * OK button handler for the time picker. It reads the picker's hour and minute and pads each to
 * two digits. It then formats them with a string resource and passes the result to the listener
 * before closing the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TimePicker;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class TimePickerOkClickListener implements View.OnClickListener {
    final View view;
    final Context context;
    final TimePickerDialogHelper.OnTimeSelectedListener callback;
    final Dialog dialog;

    TimePickerOkClickListener(View view, Context context, TimePickerDialogHelper.OnTimeSelectedListener callback, Dialog dialog) {
        this.view = view;
        this.context = context;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Integer hour = ((TimePicker) view.findViewById(R.id.time_picker)).getCurrentHour();
        Integer minute = ((TimePicker) view.findViewById(R.id.time_picker)).getCurrentMinute();
        String hourString = hour.toString();
        // Single digits get a leading zero: hour 7 and minute 5 become "07" and "05", while 23 and
        // 45 stay as they are.
        if (hourString.length() == 1) {
            hourString = "0" + hourString;
        }
        String minuteString = minute.toString();
        if (minuteString.length() == 1) {
            minuteString = "0" + minuteString;
        }
        String showTime = String.format(
                context.getString(R.string.dialog_time_picker_format),
                hourString, minuteString);
        // Called before dismiss, so the listener runs while the dialog is still showing.
        callback.onTimeSelected(showTime);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
