/*
 * Handles the reply of an order list load. A successful non-empty reply replaces the adapter rows
 * and records from the page whether more can be fetched. A successful reply with a null or empty
 * list switches to the empty view. A failed code or a missing reply only toasts and leaves the
 * shown rows in place.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailDataMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.List;

//加载订单callback
class OrderListLoadCallback implements AsyncQueryTask.QueryCallback {
    final ServiceOrderListActivity activity;

    OrderListLoadCallback(ServiceOrderListActivity activity) {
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
        // Runs before any check so the refresh ends for every outcome, including a null reply.
        activity.listAdapter.stopRefresh();
        if (meta != null) {
            if (meta.getCode() == 0) {
                List<OrderDetailDataMeta> data = meta.getData();
                if (data != null) {
                    if (data.size() > 0) {
                        activity.listAdapter.setData(data);
                        activity.showList();
                        // getPage() is read only on this branch, so a successful non-empty reply
                        // must carry page info.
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
