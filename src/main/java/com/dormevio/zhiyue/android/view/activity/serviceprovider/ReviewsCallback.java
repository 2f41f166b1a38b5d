/*
 * Handles the result of a reviews query for the evaluation list: onBegin shows the activity's
 * progress bar, and handle casts the result to ReviewMetas and renders it into the activity's
 * adapter. It works only through the activity's shared progressBar and adapter fields.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.List;

class ReviewsCallback implements AsyncQueryTask.QueryCallback {
    final ServiceProviderEvaluateListActivity activity;

    ReviewsCallback(ServiceProviderEvaluateListActivity activity) {
        this.activity = activity;
    }

    @Override
	public void handle(Exception exception, Object targetObject, int extra) {
        showReviews(exception, (ReviewMetas)targetObject, extra);
    }

    @Override
	public void onBegin() {
        this.activity.progressBar.setVisibility(View.VISIBLE);
    }

    public void showReviews(Exception exception, ReviewMetas meta, int extra) {
        // Hiding progress and stopping the refresh come first so the loading state ends on every
        // outcome, success or failure.
        this.activity.progressBar.setVisibility(View.INVISIBLE);
        this.activity.adapter.stopRefresh();
        String emptyMessage = null;
        // Success needs no exception, a non-null meta and code 0; a successful response with empty
        // data changes nothing beyond ending the refresh, while any failure shows the no-data
        // message.
        if (exception == null && meta != null && meta.getCode() == 0) {
            if (meta.getData() != null && meta.getData().size() > 0) {
                List<ReviewMeta> reviewMetaList = meta.getData();
                if (reviewMetaList != null && reviewMetaList.size() > 0) {
                    this.activity.adapter.setData(reviewMetaList);
                    if (!meta.getPage().hasMore()) {
                        this.activity.adapter.setNoMoreData();
                    }
                } else {
                    emptyMessage = "\u6682\u65e0\u6570\u636e";
                    this.activity.adapter.showNoData(emptyMessage);
                }
            }
        } else {
            emptyMessage = "\u6682\u65e0\u6570\u636e";
            this.activity.adapter.showNoData(emptyMessage);
        }
    }
}
