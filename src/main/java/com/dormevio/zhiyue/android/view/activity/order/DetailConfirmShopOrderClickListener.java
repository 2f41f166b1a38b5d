/*
 * Sends the shop-side confirmation for the activity's orderId through a new OrderItemLoader built
 * on the application's model. The UI steps come first, so the buttons and loading text are set
 * before the request starts. OrderConfirmCallback is given the confirmed-shop string to show when
 * it reports the result.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The shop confirms the order. Both action buttons pause and a loading indicator shows while the
 * request runs.
 */
@NBSInstrumented
class DetailConfirmShopOrderClickListener implements View.OnClickListener {
    final OrderPlacedDetailActivity activity;

    DetailConfirmShopOrderClickListener(OrderPlacedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Both buttons are paused, not only the one tapped, so neither action can start while this
        // one is being sent.
        ViewUtils.disableBriefly(this.activity.cancelButton);
        ViewUtils.disableBriefly(this.activity.confirmButton);
        this.activity.showLoading(R.string.order_dealing_shop_text);
        // The callback is an inner class of the activity, so the result is delivered to this
        // activity instance.
        new OrderItemLoader(((ZhiyueApplication) this.activity.getApplication()).getModel()).confirmByShop(this.activity.orderId, this.activity.new OrderConfirmCallback(R.string.order_confirmed_shop_text));
        NBSEventTraceEngine.onClickEventExit();
    }
}
