package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Login button of the prompt shown by TakeCouponClickListener. It starts login from the owner's
 * activity with the value 8.
 */
@NBSInstrumented
class LoginDialogListener implements CommonDialogs.ViewClickListener {
    final TakeCouponClickListener owner;

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VipLoginActivity.startForResultDefault(owner.activity.getActivity(), 8);
        NBSEventTraceEngine.onClickEventExit();
    }

    LoginDialogListener(TakeCouponClickListener owner) {
        this.owner = owner;
    }
}
