/*
 * Forwards the adapter's load-more requests to the activity's load method, ignoring the isMore
 * flag. Item updates are received but not handled.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import java.util.List;

import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;

class HotArticlesListListener implements LoadMoreAdapter.ListCallback {

    final HotArticlesActivity activity;

    HotArticlesListListener(HotArticlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(boolean isMore) {
        activity.load();
    }

    @Override
    public void onItemsUpdated(List<Object> data) {
    }

}
