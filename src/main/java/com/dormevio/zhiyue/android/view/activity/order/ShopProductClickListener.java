/*
 * Opens the shop product list for one item. It passes the item's id, the owner's avatar and user
 * name, the strings "0" and "0", the pay and cash flags, and 10 as the last argument. It mirrors
 * AccountSettingClickListener, which passes the same two flags with 9 in place of 10.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopProductClickListener implements View.OnClickListener {
    final OrderListPreviewActivity activity;
    final OrderItemMeta item;

    ShopProductClickListener(OrderListPreviewActivity activity, OrderItemMeta item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ShopProductListActivity.start(activity.getActivity(), item.getItemId(), item.getOwnerAvatar(), item
                .getOwnerUserName(), "0", "0", item.canPay(), item.canCash(),
                10);
        NBSEventTraceEngine.onClickEventExit();
    }
}
