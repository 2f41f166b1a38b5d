/*
 * Asks for confirmation before closing the clicked order. The view is resolved to its order
 * through the item holder. The dialog's button gets an OrderFinishDialogListener with this
 * listener and the order id, and that listener sends the request.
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
class OrderFinishClickListener implements View.OnClickListener {
  final com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity.OrderItemHolder itemHolder;

  OrderFinishClickListener(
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
      // The dialog text and button label come from the owner's strings. Only the confirming button
      // gets a listener, and null fills the last slot.
      CommonDialogs.showSimpleDialog(this.itemHolder.owner.getActivity(), this.itemHolder.layoutInflater,
          this.itemHolder.owner.getString(R.string.order_to_do_comfirm_customer), "",
          this.itemHolder.owner.getString(R.string.order_confirm_order_close), new OrderFinishDialogListener(this, orderId),
          null);
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
