/*
 * Opens MyCouponActivity when clicked, using the host returned by the wallet activity's
 * getActivity().
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.coupon.MyCouponActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WalletCouponClickListener implements View.OnClickListener {

    final MyWalletActivity activity;

    WalletCouponClickListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The screen is opened through MyCouponActivity.open, not a start method, and only between
        // the trace calls.
        MyCouponActivity.open(activity.getActivity());
        NBSEventTraceEngine.onClickEventExit();
    }
}
