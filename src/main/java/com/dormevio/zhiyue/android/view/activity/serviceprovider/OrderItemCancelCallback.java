/*
 * Handles the reply to cancelling one order from the list. On code 0 it toasts success and reloads
 * the buyer orders so the new order state appears. Otherwise it toasts the server message, or a
 * generic error for a null reply.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class OrderItemCancelCallback implements AsyncQueryTask.QueryCallback {
    final OrderItemCancelListener listener;

    OrderItemCancelCallback(OrderItemCancelListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception error, Object data, int tag) {
        // The cast assumes an ActionMessage reply. The error is ignored, so a null reply is the
        // only route to the generic error toast.
        ActionMessage message = (ActionMessage) data;
        handleCancelResult(error, message, tag);
    }

    public void handleCancelResult(Exception error, ActionMessage meta, int tag) {
        if (meta != null) {
            if (meta.getCode() == 0) {
                ToastUtils.show(listener.activity, "取消订单成功");
                // false is passed as the refresh flag of reloadBuyerOrders, the same flag the list
                // callback forwards.
                listener.activity.reloadBuyerOrders(false);
            } else {
                ToastUtils.show(listener.activity, meta.getMessage());
            }
        } else {
            ToastUtils.show(listener.activity, "系统出错了");
        }
    }
}
