/*
 * Click handler on the verify phone screen that opens the change bound phone screen with the phone
 * number captured at construction; the current screen is not finished.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipChangeBindPhoneActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopAccountChangePhoneClickListener implements View.OnClickListener {
    final ShopAccountVerifyPhoneActivity activity;
    final String phone;

    ShopAccountChangePhoneClickListener(ShopAccountVerifyPhoneActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // This listener keeps its own reference to the phone string, so it does not see a number
        // changed after construction.
        VipChangeBindPhoneActivity.start(activity.getActivity(), phone);
        NBSEventTraceEngine.onClickEventExit();
    }
}
