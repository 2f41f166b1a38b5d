/*
 * Login button listener for the splash screen. It opens VipLoginActivity from the splash activity
 * through startForResultDefault with the value 1, inside instrumentation trace calls.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipLoginClickListener implements View.OnClickListener {
    final VendorQueryCallback vendorCallback;

    VipLoginClickListener(VendorQueryCallback vendorQueryCallback) {
        this.vendorCallback = vendorQueryCallback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The activity is reached through the vendor callback that created this listener.
        VipLoginActivity.startForResultDefault(this.vendorCallback.splashActivity.getActivity(), 1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
