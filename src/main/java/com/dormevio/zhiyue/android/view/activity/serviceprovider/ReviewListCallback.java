package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.view.commen.RefreshListController;

import java.util.List;

class ReviewListCallback implements RefreshListController.ListCallback {
    final ServiceProviderEvaluateListActivity activity;

    ReviewListCallback(ServiceProviderEvaluateListActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onRefresh(boolean refresh) {
        this.activity.loadFirstPage();
    }

    @Override
	public void onLoadMore(List<Object> items) {
        this.activity.loadNextPage();
    }
}
