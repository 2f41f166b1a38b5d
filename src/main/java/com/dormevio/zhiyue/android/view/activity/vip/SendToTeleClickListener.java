/*
 * Passes the steps activity's telePhone and verifyCode to ViewUtils.sendSms on each tap.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the SMS app to send the upload code to the China Telecom number.
 */
@NBSInstrumented
class SendToTeleClickListener implements View.OnClickListener {
    final VipStepsActivity stepsActivity;

    SendToTeleClickListener(VipStepsActivity stepsActivity) {
        this.stepsActivity = stepsActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Both values are read at click time, so the activity's current values are the ones sent;
        // a field that is still unset is passed as it stands.
        ViewUtils.sendSms(stepsActivity.getActivity(), stepsActivity.telePhone, stepsActivity.verifyCode);
        NBSEventTraceEngine.onClickEventExit();
    }
}
