/*
 * Click handler that passes the activity's smsNumber and verifyCode to ViewUtils.sendSms, wrapped
 * in the click-trace enter and exit hooks.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenPageClickListener implements View.OnClickListener {
    final VipStepsActivity activity;

    OpenPageClickListener(VipStepsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Both values are read at click time, so they reflect whatever the activity holds at that
        // moment.
        ViewUtils.sendSms(activity.getActivity(), activity.smsNumber,
                activity.verifyCode);
        NBSEventTraceEngine.onClickEventExit();
    }
}
