/*
 * Handles clicks on the send-verify-code button by building an OrderItemLoader from the
 * application's model and asking it to send a code. The SendVerifyCodeCallback it passes reports
 * back into the activity held here.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SendVerifyCodeClickListener implements View.OnClickListener {
    /**
     * SendVerifyCodeCallback reaches views and verifyCodeHash through this field via its owner
     * reference.
     */
    final ShopAccountCardBindActivity activity;

    SendVerifyCodeClickListener(ShopAccountCardBindActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A new loader is built on every click.
        OrderItemLoader orderLoader = new OrderItemLoader(((ZhiyueApplication)activity.getApplication()).getModel());
        orderLoader.sendVerifyCode(new SendVerifyCodeCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
