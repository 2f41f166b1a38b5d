/*
 * Load callback for the group list. Both hooks ask the street fragment to load products of type
 * "6", using the fragment's isSell flag read at call time.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;

import java.util.List;

class StreetLoadListener implements LoadMoreAdapter.ListCallback {

    private final OrderStreetFragment streetFragment;

    StreetLoadListener(OrderStreetFragment streetFragment) {
        this.streetFragment = streetFragment;
    }

    @Override
    public void onLoadMore(boolean isLoadMore) {
        // The second argument is true here and false in onItemsUpdated. The third argument
        // forwards the adapter's isLoadMore value.
        streetFragment.loadProducts("6", true, isLoadMore, streetFragment.isSell);
    }

    @Override
    public void onItemsUpdated(List<Object> data) {
        // The updated data is not used; it only triggers a load with a fixed true third argument.
        streetFragment.loadProducts("6", false, true, streetFragment.isSell);
    }
}
