/*
 * Click handler on an order list row that starts a shop's refund to the buyer. It resolves the
 * row's order and, if one is found, shows a confirmation dialog. That dialog's confirm button runs
 * RefundToCustomerConfirmListener with the order's id.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefundToCustomerClickListener implements View.OnClickListener {
    final OrderPlacedListActivity.OrderItemHolder holder;

    RefundToCustomerClickListener(OrderPlacedListActivity.OrderItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        OrderOrderMeta orderMeta = this.holder.getMetaFromView(v);
        if (orderMeta != null) {
            // The id is read at click time and stored in the confirm listener, so confirming acts
            // on this order.
            String orderId = orderMeta.getOrderId();
            ViewUtils.disableBriefly(v);
            // The dialog text and button label come from the list activity's resources, and null
            // is passed as the last argument.
            CommonDialogs.showSimpleDialog(this.holder.owner.getActivity(), this.holder.layoutInflater, this.holder.owner.getString(R.string.order_dialog_refund_text), "", this.holder.owner.getString(R.string.order_refund_to_customer), new RefundToCustomerConfirmListener(this, orderId), null);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
