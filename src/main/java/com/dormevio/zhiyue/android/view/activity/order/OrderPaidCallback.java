/*
 * Handles the result of the confirm request sent by OrderConfirmCustomerDialogListener. onBegin
 * shows the header spinner. handle casts the result to ActionMessage. handleResult hides the
 * spinner and dismisses the progress dialog. On success it bumps the change count, reloads the
 * orders and shows the paid-to-shop notice; otherwise it shows the error text.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class OrderPaidCallback implements AsyncQueryTask.QueryCallback {
  final OrderConfirmCustomerDialogListener dialogListener;

  OrderPaidCallback(final OrderConfirmCustomerDialogListener dialogListener) {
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
    // Hides the header spinner.
    this.dialogListener.clickListener.itemHolder.owner.findViewById(R.id.header_progress).setVisibility(View.GONE);
    // The holder's dialog field may be null, so it is checked first.
    if (this.dialogListener.clickListener.itemHolder.dialog != null) {
      this.dialogListener.clickListener.itemHolder.dialog.dismiss();
    }
    // Success needs no exception, a non-null result and code 0. A result with code 1 counts as a
    // failure.
    if ((e == null) && (result != null) && (result.getCode() == 0)) {
      // The change counter and the reload keep the list in step with the confirmed order.
      this.dialogListener.clickListener.itemHolder.owner.changedCount++;
      this.dialogListener.clickListener.itemHolder.owner.loadOrders();
      this.dialogListener.clickListener.itemHolder.owner.showNotice(R.string.order_paied_to_shop);

    } else {
      // action_fail, the exception message and the server message are joined with no separator.
      // Missing parts are empty.
      final String info = this.dialogListener.clickListener.itemHolder.owner.getString(R.string.action_fail)
          + (e != null ? e.getMessage() : "") + (result != null ? result.getMessage() : "");
      this.dialogListener.clickListener.itemHolder.owner.showNoticeText(info);
    }
  }
}
