/*
 * Runs when the deny-refund dialog is confirmed. It shows the holder's progress dialog with the
 * refund-in-progress text, then asks the owner's order list loader to deny the refund.
 * OrderDenyRefundCallback handles the answer.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderDenyRefundDialogListener implements CommonDialogs.ViewClickListener {
  final OrderDenyRefundClickListener clickListener;
  final String                       orderId;

  OrderDenyRefundDialogListener(final OrderDenyRefundClickListener clickListener, final String orderId) {
    this.clickListener = clickListener;
    this.orderId = orderId;
  }

  @Override
  public void onClick(final View v) {
    NBSEventTraceEngine.onClickEventEnter(v,this);
    // The dialog must be shown first, since the callback dismisses the holder's dialog field on
    // return.
    this.clickListener.itemHolder.showDialog(R.string.order_dealing_refund_text);
    this.clickListener.itemHolder.owner.orderListLoader.denyRefund(this.orderId, new OrderDenyRefundCallback(this));
    NBSEventTraceEngine.onClickEventExit();
  }
}
