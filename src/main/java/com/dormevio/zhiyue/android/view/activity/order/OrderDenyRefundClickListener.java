/*
 * Opens a confirmation dialog for denying a refund on the clicked order. The item holder resolves
 * the view to its order. The dialog's OK button gets an OrderDenyRefundDialogListener carrying
 * this listener and the order id, and that listener sends the request.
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
class OrderDenyRefundClickListener implements View.OnClickListener {
  final com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity.OrderItemHolder itemHolder;

  OrderDenyRefundClickListener(
      com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity.OrderItemHolder itemHolder) {
    this.itemHolder = itemHolder;
  }

  @Override
  public void onClick(final View v) {
    NBSEventTraceEngine.onClickEventEnter(v,this);
    final OrderOrderMeta orderMeta = this.itemHolder.getMetaFromView(v);

    // A view with no order attached shows no dialog.
    if (orderMeta != null) {
      final String orderId = orderMeta.getOrderId();
      ViewUtils.disableBriefly(v);

      // The OK label is btn_ok. Only the confirming button gets a listener, and null fills the
      // last slot.
      CommonDialogs.showSimpleDialog(this.itemHolder.owner.getActivity(), this.itemHolder.layoutInflater,
          this.itemHolder.owner.getString(R.string.order_deny_refund_text), "",
          this.itemHolder.owner.getString(R.string.btn_ok), new OrderDenyRefundDialogListener(this, orderId), null);
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
