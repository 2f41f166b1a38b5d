/*
 * Reports the result of submitting an order evaluation on ServiceEvaluteActivity using toasts.
 * onBegin does nothing, so no progress is shown. Code 0 toasts success and finishes with
 * RESULT_OK. A nonzero code toasts the server's message and keeps the screen open, and a null
 * result toasts a fixed system-error text.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class OrderEvaluateCallback implements AsyncQueryTask.QueryCallback {

    final ServiceEvaluteActivity activity;

    OrderEvaluateCallback(ServiceEvaluteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception ex, Object result, int shardId) {
        showEvaluateResult(ex, (ActionMessage) result, shardId);
    }

    @Override
    public void onBegin() {
    }

    public void showEvaluateResult(Exception ex, ActionMessage result, int shardId) {
        // ex is ignored, so only a null result counts as a system failure here.
        if (result != null) {
            if (result.getCode() == 0) {
                ToastUtils.show(activity, "评价成功");
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                ToastUtils.show(activity, result.getMessage());
            }
        } else {
            ToastUtils.show(activity, "系统错误");
        }
    }
}
