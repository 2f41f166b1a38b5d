/*
 * Opens the dispatching settings screen for one order item, passing only the item's id.
 * OrderNoticeClickListener opens the same screen, but unlike it this listener neither hides the
 * notice icon nor stores a flag in user settings.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DispatchSettingClickListener implements View.OnClickListener {
    final OrderListPreviewActivity activity;
    final OrderItemMeta item;

    DispatchSettingClickListener(OrderListPreviewActivity activity, OrderItemMeta item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        DispatchingSettingActivity.start(activity.getActivity(), item.getItemId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
