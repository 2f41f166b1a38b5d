/*
 * First step of deleting an order item: a click shows the shared delete-confirmation dialog with a
 * localized question and the item's title. Nothing is changed here. Only the
 * DeleteConfirmedClickListener handed to the dialog acts on the item, and it holds this listener
 * to reach the same activity and item.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteConfirmClickListener implements View.OnClickListener {
    final OrderListPreviewActivity activity;
    final OrderItemMeta item;

    DeleteConfirmClickListener(OrderListPreviewActivity activity, OrderItemMeta item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        CommonDialogs.showDeleteConfirmDialog(activity.getActivity(), activity.getLayoutInflater(),
                activity.getString(R.string.ask_order_delete), item.getTitle(), new DeleteConfirmedClickListener(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
