/*
 * Paging callback for the search screen's POI list: load-more restarts the search at page 0
 * whatever isRefresh says, and an item update asks for the page after currentPage.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter.ListCallback;

import java.util.List;

class SearchPageListener implements ListCallback {
    private final ServiceProductEditAddrSearchActivity activity;

    SearchPageListener(ServiceProductEditAddrSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(boolean isRefresh) {
        activity.searchPois(0);
    }

    @Override
    public void onItemsUpdated(List<Object> arg0) {
        activity.searchPois(activity.currentPage + 1);
    }
}
