/*
 * Runs when the close-order dialog is confirmed. It shows the holder's progress dialog, then sends
 * confirmOrder through the owner's loader with OrderFinishCallback. This is the same request
 * OrderConfirmCustomerDialogListener sends, but with different progress and success texts.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderFinishDialogListener implements CommonDialogs.ViewClickListener {
  final OrderFinishClickListener clickListener;
  final String                   orderId;

  OrderFinishDialogListener(final OrderFinishClickListener clickListener, final String orderId) {
    this.clickListener = clickListener;
    this.orderId = orderId;
  }

  @Override
  public void onClick(final View v) {
    NBSEventTraceEngine.onClickEventEnter(v,this);
    // Shown before the request because the callback dismisses the holder's dialog field.
    this.clickListener.itemHolder.showDialog(R.string.order_doing_deal_text);
    this.clickListener.itemHolder.owner.orderListLoader.confirmOrder(this.orderId, new OrderFinishCallback(this));
    NBSEventTraceEngine.onClickEventExit();
  }
}
