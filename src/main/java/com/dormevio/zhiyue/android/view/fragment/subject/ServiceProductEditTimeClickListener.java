/*
 * Opens a 24-hour time picker seeded from the start-time text. The chosen time goes to
 * ServiceProductTimeSetListener, which receives this listener.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.app.TimePickerDialog;
import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceProductEditTimeClickListener implements View.OnClickListener {
    final ServiceProductEditFragment fragment;

    ServiceProductEditTimeClickListener(ServiceProductEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        String time = fragment.startTimeText.getText().toString();
        // The picker opens at 8:00 when the text is blank or its hour cannot be parsed.
        int hour = 8;
        int minute = 0;
        if (StringUtils.isNotBlank(time)) {
            try {
                // Expects "HH:mm", so "09:30" gives hour 9 and minute 30. A part parsed before a
                // failure is kept: "9" sets hour 9, then arrInfo[1] throws, leaving minute 0.
                String[] arrInfo = time.split(":");
                hour = Integer.parseInt(arrInfo[0]);
                minute = Integer.parseInt(arrInfo[1]);
            } catch (Exception e) {
                // unparsable time keeps the default values
            }
        }
        // The final true selects the 24-hour view.
        TimePickerDialog timeDialog = new TimePickerDialog(fragment.getActivity(),new ServiceProductTimeSetListener(this),hour,minute,true);
        timeDialog.show();
        NBSEventTraceEngine.onClickEventExit();
    }

}
