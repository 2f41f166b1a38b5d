/*
 * Confirm button of the login prompt raised by ActionLoginClickListener. On click it starts
 * VipLoginActivity through startForResultDefault from the owner's activity, passing 14.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ActionLoginListener implements CommonDialogs.ViewClickListener {
    /**
     * The screen is reached only through this owner's activity field, so this listener shares that
     * listener's activity.
     */
    final ActionLoginClickListener owner;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VipLoginActivity.startForResultDefault(owner.activity.getActivity(), 14);
        NBSEventTraceEngine.onClickEventExit();
    }

    ActionLoginListener(ActionLoginClickListener owner) {
        this.owner = owner;
    }
}
