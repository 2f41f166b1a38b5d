/*
 * Handles a reload of the order detail by the same rules as the first load. A reply with data
 * replaces orderDetail and rebinds the views. A reply without data, or a null reply, toasts a
 * message and finishes the activity.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class OrderDetailReloadCallback implements AsyncQueryTask.QueryCallback {
    final ServiceOrderDetailActivity activity;

    OrderDetailReloadCallback(ServiceOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception error, Object data, int tag) {
        // The error argument is passed along but never read, so only the reply object decides
        // which branch runs.
        OrderDetailMeta listMeta = (OrderDetailMeta) data;
        handleOrderDetail(error, listMeta, tag);
    }

    public void handleOrderDetail(Exception error, OrderDetailMeta meta, int tag) {
        if (meta != null) {
            if (meta.getData() != null) {
                activity.orderDetail = meta.getData();
                activity.bindOrderDetail();
            } else {
                ToastUtils.show(activity, meta.getMessage());
                activity.finish();
            }
        } else {
            ToastUtils.show(activity, "系统出错了");
            activity.finish();
        }
    }
}
