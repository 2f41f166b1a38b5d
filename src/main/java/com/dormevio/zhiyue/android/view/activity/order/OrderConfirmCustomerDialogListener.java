/*
 * Runs when the confirm dialog's button is pressed. It shows the holder's progress dialog, then
 * asks the owner's order list loader to confirm the order, with OrderPaidCallback handling the
 * answer.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderConfirmCustomerDialogListener implements CommonDialogs.ViewClickListener {
  final OrderConfirmCustomerClickListener clickListener;
  final String                            orderId;

  OrderConfirmCustomerDialogListener(final OrderConfirmCustomerClickListener clickListener, final String orderId) {
    this.clickListener = clickListener;
    this.orderId = orderId;
  }

  @Override
  public void onClick(final View v) {
    NBSEventTraceEngine.onClickEventEnter(v,this);
    // The progress dialog is shown before the request because the callback dismisses the holder's
    // dialog field when the request returns.
    this.clickListener.itemHolder.showDialog(R.string.order_pay_fail_apli_doing);
    // The new callback keeps this listener so it can reach the holder and owner later.
    this.clickListener.itemHolder.owner.orderListLoader.confirmOrder(this.orderId, new OrderPaidCallback(this));
    NBSEventTraceEngine.onClickEventExit();
  }
}
