/*
 * Applies an order list reply to the list activity. It stops the refresh first, so every reply
 * ends the refresh whatever its outcome. On code 0, a non-empty list replaces the adapter data,
 * shows the list and sets hasMore from the reply's page. A null or empty list shows the no-data
 * state. A non-zero code toasts the server message, and a null reply toasts a generic error; both
 * leave the current rows as they were.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailDataMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.List;

class OrderListCallback implements AsyncQueryTask.QueryCallback {
    final ServiceOrderListActivity activity;

    OrderListCallback(ServiceOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception error, Object data, int tag) {
        // The error argument is not read; the reply object alone picks the branch.
        OrderDetailMetas listMeta = (OrderDetailMetas) data;
        handleOrderList(error, listMeta, tag);
    }

    public void handleOrderList(Exception error, OrderDetailMetas meta, int tag) {
        activity.listAdapter.stopRefresh();
        if (meta != null) {
            if (meta.getCode() == 0) {
                List<OrderDetailDataMeta> data = meta.getData();
                if (data != null) {
                    if (data.size() > 0) {
                        activity.listAdapter.setData(data);
                        activity.showList();
                        activity.listAdapter.setHasMore(meta.getPage().hasMore());
                    } else {
                        activity.listAdapter.showNoData("");
                        activity.showEmpty();
                    }
                } else {
                    activity.listAdapter.showNoData("");
                    activity.showEmpty();
                }

            } else {
                ToastUtils.show(activity, meta.getMessage());
            }
        } else {
            ToastUtils.show(activity, "系统出错了");
        }
    }
}
