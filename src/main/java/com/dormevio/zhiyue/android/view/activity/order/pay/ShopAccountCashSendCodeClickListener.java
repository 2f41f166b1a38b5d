/*
 * Click handler for the send code button on the cash verify phone screen. It builds an
 * OrderItemLoader over the application's model and requests a typed verification code, and
 * ShopAccountCashSendCodeCallback handles the progress display and the result.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopAccountCashSendCodeClickListener implements View.OnClickListener {
    final ShopAccountVerifyPhoneCashActivity activity;

    ShopAccountCashSendCodeClickListener(ShopAccountVerifyPhoneCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The activity's application must be a ZhiyueApplication or this cast fails.
        new OrderItemLoader(((ZhiyueApplication) activity.getApplication()).getModel()).sendTypedVerifyCode("10", new ShopAccountCashSendCodeCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
