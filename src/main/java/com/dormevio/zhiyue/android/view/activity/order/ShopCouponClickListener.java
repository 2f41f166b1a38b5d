/*
 * Opens the shop coupon list for the item, passing its id with 0 and true as the remaining launch
 * arguments. Like the other preview-screen listeners, it keeps the activity and item it was built
 * with and reads the id only when clicked.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.activity.coupon.ShopCouponListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopCouponClickListener implements View.OnClickListener {
    final OrderListPreviewActivity activity;
    final OrderItemMeta item;

    ShopCouponClickListener(OrderListPreviewActivity activity, OrderItemMeta item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ShopCouponListActivity.launch(activity.getActivity(), item.getItemId(), 0, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
