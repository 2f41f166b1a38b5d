/*
 * Confirms the order held by its group-product order list activity. A click briefly disables the
 * footer's confirm button and shows a progress dialog. It then hands the activity's orderId to a
 * fresh OrderItemLoader built on the application model. The result goes to the activity's own
 * ConfirmCallback, which is given the text to show once the order is confirmed.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmShopOrderClickListener implements View.OnClickListener {
    final OrderGroupProductOrderListActivity activity;

    ConfirmShopOrderClickListener(OrderGroupProductOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Disabling the button for a moment keeps a quick second tap from sending the confirmation
        // twice.
        ViewUtils.disableBriefly(activity.footerView.findViewById(R.id.btn_confirm));
        activity.showProgressDialog(R.string.order_dealing_shop_text);
        OrderItemLoader loader = new OrderItemLoader(((ZhiyueApplication) activity.getApplication()).getModel());
        // ConfirmCallback is an inner class of the activity, so it is created through the activity
        // instance.
        loader.confirm(activity.orderId, activity.new ConfirmCallback(R.string.order_confirmed_shop_text));
        NBSEventTraceEngine.onClickEventExit();
    }
}
