/*
 * Click handler that opens the VIP info screen from the provider info activity, inside the trace
 * engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipInfoActivityV2;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenVipClickListener implements View.OnClickListener {
    final BaseServicePersonProviderInfoActivity activity;

    OpenVipClickListener(BaseServicePersonProviderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The context comes from getActivity. No login check is made here, unlike in the post
        // product listener.
        VipInfoActivityV2.start(activity.getActivity());
        NBSEventTraceEngine.onClickEventExit();
    }
}
