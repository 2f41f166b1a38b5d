/*
 * Starts provider queries for the list adapter with the fragment's coordinates, sort order,
 * direction and category ids. onLoadMore calls loadMoreProviders with a ServiceAroundLoadCallback,
 * and onItemsUpdated calls loadProviders with a ServiceAroundRefreshCallback.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.order.AuthTask;

import java.util.List;

/**
 * 上拉加载；下拉刷新
 */
class ServiceAroundRefreshListener implements LoadMoreAdapter.ListCallback {

    final ServiceAroundFragment fragment;

    ServiceAroundRefreshListener(ServiceAroundFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The newest argument is ignored; true is passed to loadMoreProviders every time.
     */
    @Override
    public void onLoadMore(boolean newest) {
        // An empty tag string means no tag filter, and an empty name no search.
        new AuthTask(ZhiyueApplication.getInstance()).loadMoreProviders(fragment.location_latitude,fragment.location_longitude, true, fragment.sort_order, fragment.desc, fragment.categoryIds  == null || fragment.categoryIds.size() == 0 ? "" :  fragment.joinStrings(fragment.categoryIds) , fragment.filterNameId, new ServiceAroundLoadCallback(this));
    }

    @Override
    public void onItemsUpdated(List<Object> data) {
        // The data list is ignored. A null or empty categoryIds becomes an empty string and a
        // filled one is joined by the fragment. Here a literal empty string goes just before the
        // categories, where onLoadMore passes filterNameId after them.
        new AuthTask(ZhiyueApplication.getInstance()).loadProviders(fragment.location_latitude,fragment.location_longitude, fragment.sort_order, fragment.desc,"", fragment.categoryIds  == null || fragment.categoryIds.size() == 0 ? "" :  fragment.joinStrings(fragment.categoryIds) , new ServiceAroundRefreshCallback(this));
    }
}
