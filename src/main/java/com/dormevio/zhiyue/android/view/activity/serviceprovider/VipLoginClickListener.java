/*
 * Sends the user to VIP login from a dialog on the evaluation list. The dialog's click starts
 * VipLoginActivity with the activity's getActivity() context, and NBSEventTraceEngine enter and
 * exit calls wrap the work.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipLoginClickListener implements CommonDialogs.ViewClickListener {

    final ServiceEvaluateListActivity activity;

    VipLoginClickListener(ServiceEvaluateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        VipLoginActivity.start(activity.getActivity());
        NBSEventTraceEngine.onClickEventExit();
    }
}
