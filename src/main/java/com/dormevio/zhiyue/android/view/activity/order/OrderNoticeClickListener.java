/*
 * Handles a tap on the dispatching feature notice. It hides the notice icon, stores a true flag
 * under "function_dispatching" in the activity's user settings, then opens the dispatching
 * settings screen for the item.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderNoticeClickListener implements View.OnClickListener {
    final OrderListPreviewActivity activity;
    final OrderItemMeta item;

    OrderNoticeClickListener(OrderListPreviewActivity activity, OrderItemMeta item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.findViewById(R.id.iv_function_notice).setVisibility(View.GONE);
        // The flag is stored under the current user id, so each account keeps its own record of
        // having seen the notice.
        activity.userSettings.setBoolean(activity.zhiyueModel.getUserId(), "function_dispatching", true);
        DispatchingSettingActivity.start(activity.getActivity(), item.getItemId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
