/*
 * Opens the shop account settings screen for one order item when its view is clicked. The item's
 * id and its pay and cash flags are read at click time and passed on with 9 as the last argument.
 * The trace enter and exit calls bracket the launch so the click is recorded as one event.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountSettingActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AccountSettingClickListener implements View.OnClickListener {
    final OrderListPreviewActivity activity;
    final OrderItemMeta item;

    AccountSettingClickListener(OrderListPreviewActivity activity, OrderItemMeta item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ShopAccountSettingActivity.start(activity.getActivity(), item.getItemId(), item.canPay(), item.canCash(),
                9);
        NBSEventTraceEngine.onClickEventExit();
    }
}
