/*
 * Handles the result of the deny-refund request sent by OrderDenyRefundDialogListener. onBegin
 * shows the header spinner. handle casts the result to ActionMessage. handleResult hides the
 * spinner and dismisses the holder's progress dialog. On success it bumps the owner's change
 * count, reloads the orders and shows a notice; otherwise it shows the error text.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class OrderDenyRefundCallback implements AsyncQueryTask.QueryCallback {
  final OrderDenyRefundDialogListener dialogListener;

  OrderDenyRefundCallback(final OrderDenyRefundDialogListener dialogListener) {
    this.dialogListener = dialogListener;
  }

  @Override
  public void handle(final Exception e, final Object result, final int tag) {
    // The cast expects an ActionMessage or null; any other type throws ClassCastException.
    this.handleResult(e, (ActionMessage) result, tag);
  }

  @Override
  public void onBegin() {
    this.dialogListener.clickListener.itemHolder.owner.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
  }

  public void handleResult(final Exception e, final ActionMessage result, final int tag) {
    // Hides the spinner on both outcomes.
    this.dialogListener.clickListener.itemHolder.owner.findViewById(R.id.header_progress).setVisibility(View.GONE);
    // The holder's dialog field can be null, so it is checked before dismissing.
    if (this.dialogListener.clickListener.itemHolder.dialog != null) {
      this.dialogListener.clickListener.itemHolder.dialog.dismiss();
    }
    // Success needs no exception, a non-null result and code 0. A result with code 1 goes to the
    // failure branch.
    if ((e == null) && (result != null) && (result.getCode() == 0)) {
      // 拒绝退款成功
      this.dialogListener.clickListener.itemHolder.owner.changedCount++;
      this.dialogListener.clickListener.itemHolder.owner.loadOrders();
      this.dialogListener.clickListener.itemHolder.owner.showNotice(R.string.order_deny_refund_success);

    } else {
      // action_fail, the exception message and the server message are joined with no separator.
      // Each missing part adds an empty string.
      final String info = this.dialogListener.clickListener.itemHolder.owner.getString(R.string.action_fail)
          + (e != null ? e.getMessage() : "") + (result != null ? result.getMessage() : "");
      this.dialogListener.clickListener.itemHolder.owner.showNoticeText(info);
    }
  }
}
