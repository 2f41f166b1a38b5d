/*
 * Handles a next-page load for the evaluation list and leaves the title alone. It hides the
 * progress bar and stops the refresh state, then passes a non-empty page of reviews to the
 * adapter's setData. It calls setNoMoreData when the page reports nothing further, and failures
 * show the no-data notice.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.List;

class ReviewsLoadMoreCallback implements AsyncQueryTask.QueryCallback {

    final ServiceEvaluateListActivity activity;

    ReviewsLoadMoreCallback(ServiceEvaluateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception ex, Object result, int shardId) {
        showMoreReviews(ex, (ReviewMetas) result, shardId);
    }

    @Override
    public void onBegin() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    public void showMoreReviews(Exception ex, ReviewMetas result, int shardId) {
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.adapter.stopRefresh();
        if (ex == null && result != null && result.getCode() == 0) {
            // A code-0 response with an empty or null list changes nothing in the adapter.
            if (result.getData() != null && result.getData().size() > 0) {
                List<ReviewMeta> reviews = result.getData();
                if (reviews != null && reviews.size() > 0) {
                    activity.adapter.setData(reviews);
                    // Requires a non-null page here; setNoMoreData is only called when hasMore is
                    // false, and otherwise the adapter's state is left as is.
                    if (!result.getPage().hasMore()) {
                        activity.adapter.setNoMoreData();
                    }
                } else {
                    activity.adapter.showNoData("暂无数据");
                }
            }
        } else {
            // Covers exceptions, null results and nonzero codes alike.
            activity.adapter.showNoData("暂无数据");
        }
    }
}
