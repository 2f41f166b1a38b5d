/*
 * Result callback for a buyer's refund request from the order list. It shows the header progress
 * when the query begins. On completion it hides the progress and closes the holder's dialog. It
 * then either reloads the list with a success toast or shows a failure toast built from the
 * available error text.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class RefundCustomerCallback implements AsyncQueryTask.QueryCallback {
    final RefundCustomerConfirmListener confirmListener;

    RefundCustomerCallback(RefundCustomerConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onBegin() {
        this.confirmListener.clickListener.holder.owner.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception exception, Object data, int delta) {
        // The result is cast to ActionMessage; a non-null result of another type would throw
        // ClassCastException here.
        showResult(exception, (ActionMessage) data, delta);
    }

    public void showResult(Exception exception, ActionMessage message, int delta) {
        this.confirmListener.clickListener.holder.owner.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (this.confirmListener.clickListener.holder.dialog != null) {
            this.confirmListener.clickListener.holder.dialog.dismiss();
        }
        // Success needs no exception, a message and code 0. Any other combination falls through to
        // the failure toast.
        if (exception == null && message != null && message.getCode() == 0) {
            // The request id is incremented before reloading, as the tab listener does.
            this.confirmListener.clickListener.holder.owner.requestId++;
            this.confirmListener.clickListener.holder.owner.loadOrders();
            this.confirmListener.clickListener.holder.owner.showToastRes(R.string.order_applied_refund_text);
            return;
        }
        // Appends the exception text and the server message when each exists. For example, with no
        // exception and a message "x", the toast is the failure label followed by "x".
        this.confirmListener.clickListener.holder.owner.showToastText(this.confirmListener.clickListener.holder.owner.getString(R.string.action_fail) + (exception != null ? exception.getMessage() : "") + (message != null ? message.getMessage() : ""));
    }
}
