/*
 * Dialog click handler for the evaluation list screen that opens the VIP login screen through
 * VipLoginActivity.start, using the host's getActivity() as the context.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginClickListener implements CommonDialogs.ViewClickListener {
    final ServiceProviderEvaluateListActivity activity;

    LoginClickListener(ServiceProviderEvaluateListActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View view) {
        // The NBSEventTraceEngine enter and exit calls bracket the handler so the instrumentation
        // agent can trace the click; keep them paired.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VipLoginActivity.start(this.activity.getActivity());
        NBSEventTraceEngine.onClickEventExit();
    }
}
