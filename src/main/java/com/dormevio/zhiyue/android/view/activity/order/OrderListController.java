/*
 * Drives a paged, pull-to-refresh order list. The constructor installs refresh and scroll
 * listeners and starts the first load at once. Every load, whether first page, refresh or next
 * page, reports through an OrderLoadCallback. That callback forwards the result to the
 * OrderListCallback, records lastMetas as the paging anchor and switches the load-more footer.
 * Busy checks read the list view's own state, so the controller keeps no loading flag of its own.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

public class OrderListController {

    final ZhiyueModel zhiyueModel;
    final LoadMoreListView listView;
    final OrderListCallback callback;
    final View loadingView;
    final OrderItemLoader loader;

    public OrderListController(ZhiyueModel zhiyueModel, LoadMoreListView listView,
                               View loadingView, OrderListCallback callback) {
        this.zhiyueModel = zhiyueModel;
        this.listView = listView;
        this.loadingView = loadingView;
        this.loader = new OrderItemLoader(zhiyueModel);
        this.callback = callback;

        listView.setOnRefreshListener(new PullRefreshListener(this));
        listView.setOnScrollListener(new OrderListScrollListener(this));
        loadOrders(false);
    }

    /**
     * Result of the last successful load. LoadMoreListener passes it to loadMoreOrderItems to
     * fetch the following page, and it is null until a load succeeds.
     */
    OrderItemMetas lastMetas = null;

    private void setLoadMoreEnabled(boolean enable) {
        // With no more data the footer goes to its end state; otherwise a new LoadMoreListener is
        // installed for the next page.
        if (!enable) {
            listView.setNoMoreData();
        } else {
            listView.setMore(new LoadMoreListener(this));
        }
    }

    public void loadOrders(boolean refresh) {
        loader.loadOrderItems(new OrderLoadCallback(), refresh);
    }

    public interface OrderListCallback {
        void onOrdersLoaded(OrderItemMetas metas, boolean hasMore);

        void onLoadFailed(String errMsg);
    }

    class OrderLoadCallback implements OrderItemLoader.ItemDataCallback {
        @Override
        public void onLoaded(Exception e, OrderItemMetas meta, int total, boolean hasMore) {
            // On error only the message is forwarded; lastMetas and the footer keep their earlier
            // state.
            if (e != null) {
                callback.onLoadFailed(e.getMessage());
            } else {
                callback.onOrdersLoaded(meta, hasMore);
                lastMetas = meta;
                setLoadMoreEnabled(hasMore);
            }
            // Both paths end any refresh and hide the loading view, so neither stays visible after
            // a failed load.
            stopRefreshing();
            loadingView.setVisibility(View.GONE);
        }

        @Override
        public void onBegin() {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    final boolean isLoadingMore() {
        return listView.isLoadingMore();
    }

    final boolean isRefreshing() {
        return listView.isRefreshing();
    }

    private void stopRefreshing() {
        // onRefreshComplete is called only while a refresh is active.
        if (isRefreshing()) {
            listView.onRefreshComplete();
        }
    }

    final void destroy() {
        stopRefreshing();
    }
}
