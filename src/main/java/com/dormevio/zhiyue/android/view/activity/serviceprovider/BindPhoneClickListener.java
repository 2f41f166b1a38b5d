/*
 * Click handler for the phone-change screen that opens the phone-binding screen for a result, with
 * the trace engine's enter and exit hooks around the call.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;
import android.view.View.OnClickListener;

import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BindPhoneClickListener implements OnClickListener {
    private final ServiceProductEditChangePhoneActivity activity;

    BindPhoneClickListener(ServiceProductEditChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The result comes back to this activity under request code 10, with mode "bind".
        VipBindPhoneActivity.startForResult(activity.getActivity(), 10, null, "bind");
        NBSEventTraceEngine.onClickEventExit();
    }
}
