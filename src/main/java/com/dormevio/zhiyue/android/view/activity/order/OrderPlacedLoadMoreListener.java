/*
 * Load-more hook for the placed-order list. It asks the activity's orderListLoader for the next
 * page of the current type and status text, with a LoadCallback as the receiver.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * Loads the next page only when no load or refresh is running. It returns false to tell the list
 * nothing was started.
 */
class OrderPlacedLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final OrderPlacedListActivity activity;

    OrderPlacedLoadMoreListener(OrderPlacedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadMore() {
        // A running refresh counts as busy too, so a load-more never overlaps a refresh.
        if (this.activity.isLoadingMore() || this.activity.isRefreshing()) {
            return false;
        }
        // The callback captures serial, status and tag at request time, so a page that arrives
        // after a filter change can be spotted.
        this.activity.orderListLoader.loadMore(this.activity.type, this.activity.getStatusText(), this.activity.new LoadCallback(this.activity.requestId, this.activity.status, this.activity.tagName));
        return true;
    }
}
