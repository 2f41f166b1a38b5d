/*
 * Asks for confirmation before confirming an order from the placed-order list. The clicked view is
 * resolved to its order, and a simple dialog is shown. Its confirm button carries an
 * OrderConfirmCustomerDialogListener holding this listener and the order id. That listener sends
 * the request, and OrderPaidCallback reports the outcome.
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
class OrderConfirmCustomerClickListener implements View.OnClickListener {
  final com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity.OrderItemHolder itemHolder;

  OrderConfirmCustomerClickListener(
      com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity.OrderItemHolder itemHolder) {
    this.itemHolder = itemHolder;
  }

  @Override
  public void onClick(final View v) {
    NBSEventTraceEngine.onClickEventEnter(v,this);
    final OrderOrderMeta orderMeta = this.itemHolder.getMetaFromView(v);
    // Without an order for the view, no dialog is shown.
    if (orderMeta != null) {
      final String orderId = orderMeta.getOrderId();
      ViewUtils.disableBriefly(v);
      // Only the confirm button gets a listener here, and null fills the last slot. The dialog
      // text and button label come from the owner's string resources.
      CommonDialogs.showSimpleDialog(this.itemHolder.owner.getActivity(), this.itemHolder.layoutInflater,
          this.itemHolder.owner.getString(R.string.order_confirm_customer_dialog_text), "",
          this.itemHolder.owner.getString(R.string.order_confirm_text), new OrderConfirmCustomerDialogListener(this, orderId),
          null);
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
