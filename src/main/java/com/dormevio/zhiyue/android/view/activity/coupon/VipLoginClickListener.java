/*
 * Dialog button handler that starts the VIP login screen for a result. It starts the screen from
 * the activity reached through the parent click listener's owner, and passes CODE_COUPON as the
 * request code.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipLoginClickListener implements CommonDialogs.ViewClickListener {

    final CustomerLoginClickListener parent;

    VipLoginClickListener(CustomerLoginClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 登录vip
        VipLoginActivity.startForResultDefault(parent.owner.activity.getActivity(), CODE_COUPON);
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Request code for the login; the activity receiving the result must check for this same
     * value.
     */
    private static final int CODE_COUPON = 8;

}
