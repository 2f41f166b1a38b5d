/*
 * Click handler on the cash verify phone screen that opens the change bound phone screen with the
 * phone number given at construction; the host activity is neither finished nor updated here.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipChangeBindPhoneActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopAccountCashChangePhoneClickListener implements View.OnClickListener {
    final ShopAccountVerifyPhoneCashActivity activity;
    final String phone;

    ShopAccountCashChangePhoneClickListener(ShopAccountVerifyPhoneCashActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The phone is captured at construction, so this listener does not see a number changed
        // later.
        VipChangeBindPhoneActivity.start(activity.getActivity(), phone);
        NBSEventTraceEngine.onClickEventExit();
    }
}
