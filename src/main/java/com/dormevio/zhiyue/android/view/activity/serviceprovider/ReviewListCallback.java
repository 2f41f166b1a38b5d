/*
 * Connects the review list's LoadMoreAdapter to ServiceProviderEvaluateListActivity: a load-more
 * request, refresh or not, calls loadEvaluates, and an items-updated notification calls
 * loadMoreEvaluates, ignoring the items passed in.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;

import java.util.List;

class ReviewListCallback implements LoadMoreAdapter.ListCallback {
    final ServiceProviderEvaluateListActivity activity;

    ReviewListCallback(ServiceProviderEvaluateListActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onLoadMore(boolean refresh) {
        this.activity.loadEvaluates();
    }

    @Override
	public void onItemsUpdated(List<Object> items) {
        this.activity.loadMoreEvaluates();
    }
}
