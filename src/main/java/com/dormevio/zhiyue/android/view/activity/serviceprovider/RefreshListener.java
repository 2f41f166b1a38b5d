/*
 * List callback for the collections adapter. onLoadMore resets the activity's page to 0 and
 * reloads with refresh true. onItemsUpdated loads with refresh false, which ProductListCallback
 * treats as an append.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import java.util.List;

class RefreshListener
        implements com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter.ListCallback {
    
    final  ServiceCollectionsActivity activity;

    RefreshListener( ServiceCollectionsActivity serviceCollectionsActivity) {
        activity = serviceCollectionsActivity;
    }

    @Override
    public void onLoadMore(boolean flag) {
        activity.page = 0;
        activity.load(true);
    }

    @Override
    public void onItemsUpdated(List<Object> list) {
        activity.load(false);
    }
}
