/*
 * Handles the reply of an order list refresh. The refresh is ended first, then a code-0 reply
 * either fills the list with its rows and hasMore flag or, when the rows are null or empty, shows
 * the empty state. A non-zero code toasts the server message, and a null reply toasts a generic
 * error.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailDataMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.List;

class OrderListRefreshCallback implements AsyncQueryTask.QueryCallback {
    final ServiceOrderListActivity activity;

    OrderListRefreshCallback(ServiceOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception error, Object data, int tag) {
        OrderDetailMetas listMeta = (OrderDetailMetas) data;
        handleOrderList(error, listMeta, tag);
    }

    public void handleOrderList(Exception error, OrderDetailMetas meta, int tag) {
        // Called unconditionally so the refresh ends even on an error toast.
        activity.listAdapter.stopRefresh();
        if (meta != null) {
            if (meta.getCode() == 0) {
                List<OrderDetailDataMeta> data = meta.getData();
                if (data != null) {
                    if (data.size() > 0) {
                        activity.listAdapter.setData(data);
                        activity.showList();
                        // hasMore comes from the reply's page object, which this branch requires
                        // to be present.
                        activity.listAdapter.setHasMore(meta.getPage().hasMore());
                    } else {
                        // An empty list is handled like a null one: showNoData with empty text,
                        // then showEmpty.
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
