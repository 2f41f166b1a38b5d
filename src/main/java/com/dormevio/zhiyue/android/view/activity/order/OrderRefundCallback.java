/*
 * Handles the result of the refund request sent by OrderRefundDialogListener. onBegin shows the
 * header spinner. handle casts the result to ActionMessage. handleResult hides the spinner and
 * dismisses the progress dialog. On success it bumps the change count, reloads the orders and
 * shows the refund notice; otherwise it shows the error text.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class OrderRefundCallback implements AsyncQueryTask.QueryCallback {
  final OrderRefundDialogListener dialogListener;

  OrderRefundCallback(final OrderRefundDialogListener dialogListener) {
    this.dialogListener = dialogListener;
  }

  @Override
  public void handle(final Exception e, final Object result, final int tag) {
    // The cast expects an ActionMessage or null; another type throws ClassCastException.
    this.handleResult(e, (ActionMessage) result, tag);
  }

  @Override
  public void onBegin() {
    this.dialogListener.clickListener.itemHolder.owner.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
  }

  public void handleResult(final Exception e, final ActionMessage result, final int tag) {
    // The spinner is hidden before the result is checked, so it is hidden on both outcomes.
    this.dialogListener.clickListener.itemHolder.owner.findViewById(R.id.header_progress).setVisibility(View.GONE);
    // The holder's dialog field is null-checked before it is dismissed.
    if (this.dialogListener.clickListener.itemHolder.dialog != null) {
      this.dialogListener.clickListener.itemHolder.dialog.dismiss();
    }
    // Success needs no exception, a non-null result and code 0. Any nonzero code, e.g. 3, goes to
    // the failure branch.
    if ((e == null) && (result != null) && (result.getCode() == 0)) {
      // 直接退款成功
      this.dialogListener.clickListener.itemHolder.owner.changedCount++;
      this.dialogListener.clickListener.itemHolder.owner.loadOrders();
      this.dialogListener.clickListener.itemHolder.owner.showNotice(R.string.order_refund_success_from_shop);

    } else {
      // action_fail, the exception message and the server message are concatenated with no
      // separator. Absent parts are empty.
      final String info = this.dialogListener.clickListener.itemHolder.owner.getString(R.string.action_fail)
          + (e != null ? e.getMessage() : "") + (result != null ? result.getMessage() : "");
      this.dialogListener.clickListener.itemHolder.owner.showNoticeText(info);
    }
  }
}
