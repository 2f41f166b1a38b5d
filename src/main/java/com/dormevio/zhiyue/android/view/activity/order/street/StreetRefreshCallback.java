/*
 * Forwards LoadMoreAdapter events to the presenter's loadProducts, always with "1" first and true
 * last. Load-more passes true and the scroll-end flag; item updates pass false and true and ignore
 * the given list.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import java.util.List;

import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;

class StreetRefreshCallback implements LoadMoreAdapter.ListCallback {
    final OrderStreetFragment presenter;

    StreetRefreshCallback(OrderStreetFragment orderStreetFragment) {
        this.presenter = orderStreetFragment;
    }

    public void onLoadMore(boolean scrollEnd) {
        presenter.loadProducts("1", true, scrollEnd, true);
    }

    public void onItemsUpdated(List<Object> items) {
        presenter.loadProducts("1", false, true, true);
    }
}
