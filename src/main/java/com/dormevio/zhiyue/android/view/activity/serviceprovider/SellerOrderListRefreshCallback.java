/*
 * Refresh callback for the seller order list. handle casts the untyped result to OrderDetailMetas.
 * onOrdersLoaded ends the pull-down, then loads a non-empty page into activity.listAdapter and
 * shows the list, switches to the empty view, or shows a toast.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailDataMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback;

import java.util.List;

class SellerOrderListRefreshCallback implements QueryCallback {
    private final ServiceOrderListActivity activity;

    SellerOrderListRefreshCallback(ServiceOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, Object result, int status) {
        // A result of another type throws ClassCastException here, before stopRefresh is reached.
        onOrdersLoaded(e, (OrderDetailMetas) result, status);
    }

    @Override
    public void onBegin() {
    }

    /**
     * Refresh is stopped first so the pull-down ends on every path. The exception argument is
     * never read: only metas picks the branch. A null response shows a fixed error toast.
     */
    public void onOrdersLoaded(Exception e, OrderDetailMetas metas, int status) {
        activity.listAdapter.stopRefresh();
        // The code decides the branch: code 0 goes to the data checks below, and any other code
        // shows metas.getMessage() as a toast, leaving the list and empty views as they were.
        if (metas != null && metas.getCode() == 0) {
            List<OrderDetailDataMeta> data = metas.getData();
            // A null list and an empty list both show the empty state. Only a non-empty list
            // replaces the adapter data and takes hasMore from the page info.
            if (data != null) {
                if (data.size() > 0) {
                    activity.listAdapter.setData(data);
                    activity.showList();
                    // getPage must be non-null for a non-empty page, or this throws after the data
                    // is already shown.
                    activity.listAdapter.setHasMore(metas.getPage().hasMore());
                } else {
                    activity.listAdapter.showNoData("");
                    activity.showEmpty();
                }
            } else {
                activity.listAdapter.showNoData("");
                activity.showEmpty();
            }
        } else if (metas != null && metas.getCode() != 0)
            ToastUtils.show(activity, metas.getMessage());
        else
            ToastUtils.show(activity, "系统出错了");
    }
}
