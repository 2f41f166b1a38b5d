/*
 * Runs when the refund dialog is confirmed. It shows the holder's progress dialog with the
 * refund-in-progress text, then asks the owner's loader to refund the order. OrderRefundCallback
 * handles the answer.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderRefundDialogListener implements CommonDialogs.ViewClickListener {
  final OrderRefundClickListener clickListener;
  final String                   orderId;

  OrderRefundDialogListener(final OrderRefundClickListener clickListener, final String orderId) {
    this.clickListener = clickListener;
    this.orderId = orderId;
  }

  @Override
  public void onClick(final View v) {
    NBSEventTraceEngine.onClickEventEnter(v,this);
    // Shown before the request because the callback dismisses the holder's dialog field.
    this.clickListener.itemHolder.showDialog(R.string.order_dealing_refund_text);
    this.clickListener.itemHolder.owner.orderListLoader.refund(this.orderId, new OrderRefundCallback(this));
    NBSEventTraceEngine.onClickEventExit();
  }
}
