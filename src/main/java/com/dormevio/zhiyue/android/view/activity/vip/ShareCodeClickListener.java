/*
 * Opens an SMS to the activity's smsNumber prefilled with its verifyCode, both read at the moment
 * of the tap.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareCodeClickListener implements View.OnClickListener {

    final VipStepsActivity stepsActivity;

    ShareCodeClickListener(VipStepsActivity stepsActivity) {
        this.stepsActivity = stepsActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // ShareNumberClickListener makes the same call with secondSmsNumber as the target instead.
        ViewUtils.sendSms(stepsActivity.getActivity(), stepsActivity.smsNumber, stepsActivity.verifyCode);
        NBSEventTraceEngine.onClickEventExit();
    }
}
