/*
 * Dialog button listener that sends the user from the order detail page to VipLoginActivity.
 * Nothing else on the order screen changes, and dismissing the dialog is not handled here.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the VIP login screen from a dialog button on the order detail page; the NBS enter/exit
 * calls bracket the click so the trace engine records it.
 */
@NBSInstrumented
class OrderDetailLoginClickListener implements CommonDialogs.ViewClickListener {
    /**
     * Kept so that each click can get a host Activity for starting the login screen.
     */
    final ServiceOrderDetailActivity activity;

    OrderDetailLoginClickListener(ServiceOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The host Activity comes from activity.getActivity(), not from the detail activity object
        // itself.
        VipLoginActivity.start(activity.getActivity());
        // Exit is called after the start request returns, so the trace spans the launch call.
        NBSEventTraceEngine.onClickEventExit();
    }
}
