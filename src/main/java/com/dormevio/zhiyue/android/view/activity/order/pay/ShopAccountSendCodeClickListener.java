/*
 * Click handler for the send code button on the verify phone screen. It builds an OrderItemLoader
 * over the application's model and calls sendVerifyCode without a type argument, and
 * ShopAccountSendCodeCallback manages the progress, the button state and the countdown.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopAccountSendCodeClickListener implements View.OnClickListener {
    final ShopAccountVerifyPhoneActivity activity;

    ShopAccountSendCodeClickListener(ShopAccountVerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        new OrderItemLoader(((ZhiyueApplication) activity.getApplication()).getModel()).sendVerifyCode(new ShopAccountSendCodeCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
