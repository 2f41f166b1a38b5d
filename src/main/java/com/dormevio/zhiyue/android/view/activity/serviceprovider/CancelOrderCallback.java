/*
 * Handles the reply to a cancel request sent from the order detail screen. On code 0 it shows a
 * success toast, sets RESULT_OK and closes the detail activity. Any other code toasts the server
 * message, and a null reply toasts a generic error.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class CancelOrderCallback implements AsyncQueryTask.QueryCallback {
    final CancelOrderClickListener listener;

    CancelOrderCallback(CancelOrderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception error, Object data, int tag) {
        // The cast assumes the task delivers an ActionMessage. The error argument is passed along
        // but never read, so only a null reply reaches the generic error toast.
        ActionMessage message = (ActionMessage) data;
        handleCancelResult(error, message, tag);
    }

    public void handleCancelResult(Exception error, ActionMessage meta, int tag) {
        if (meta != null) {
            if (meta.getCode() == 0) {
                ToastUtils.show(listener.activity, "取消订单成功");
                listener.activity.setResult(Activity.RESULT_OK);
                listener.activity.finish();
            } else {
                ToastUtils.show(listener.activity, meta.getMessage());
            }
        } else {
            ToastUtils.show(listener.activity, "系统出错了");
        }
    }
}
