/*
 * Opens MemberFunctionActivity from the member management portal for the stored key. It reads the
 * portal's enabled and desc fields at click time, so any change to them is picked up by the next
 * tap.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ManageSecondFunctionClickListener implements View.OnClickListener {
    final MemberManagePortalActivity activity;
    final String key;

    ManageSecondFunctionClickListener(MemberManagePortalActivity activity,
                                      String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The final 2 is the only argument that differs from ManageFunctionClickListener, which
        // passes 1.
        MemberFunctionActivity.start(
                activity.getActivity(), key, activity.enabled, activity.desc,
                2);
        NBSEventTraceEngine.onClickEventExit();
    }
}
