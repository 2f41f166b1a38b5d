/*
 * Connects the load-more adapter's callbacks to the evaluation list activity. onLoadMore calls
 * refreshEvaluations and onItemsUpdated calls loadMoreEvaluations, and neither uses the isLoading
 * flag or the updated data.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;

import java.util.List;

class ServiceEvaluateListListener implements LoadMoreAdapter.ListCallback {

    final ServiceEvaluateListActivity activity;

    ServiceEvaluateListListener(ServiceEvaluateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(boolean isLoading) {
        activity.refreshEvaluations();
    }

    @Override
    public void onItemsUpdated(List<Object> data) {
        activity.loadMoreEvaluations();
    }
}
