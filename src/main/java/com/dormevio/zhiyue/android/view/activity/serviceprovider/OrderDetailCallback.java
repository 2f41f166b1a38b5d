/*
 * Applies an order detail reply to the detail activity. When the reply carries data, that data is
 * stored in orderDetail and bound to the views. A reply without data, or no reply at all, shows a
 * toast and finishes the activity.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class OrderDetailCallback implements AsyncQueryTask.QueryCallback {
    final ServiceOrderDetailActivity activity;

    OrderDetailCallback(ServiceOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception error, Object data, int tag) {
        OrderDetailMeta listMeta = (OrderDetailMeta) data;
        handleOrderDetail(error, listMeta, tag);
    }

    public void handleOrderDetail(Exception error, OrderDetailMeta meta, int tag) {
        if (meta != null) {
            // A reply whose data is null carries its reason in the message, which is toasted as is
            // before closing.
            if (meta.getData() != null) {
                // Stored before binding because later cancel clicks read the order id from this
                // field.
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
