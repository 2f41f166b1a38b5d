/*
 * Handles a reviews query result for the evaluation list and also writes the total review count
 * into the activity's titleView through the service_evaluate_title format. onBegin shows the
 * progress bar; the result hides it, stops the adapter refresh and then fills or empties the list.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.List;

class ReviewsWithTotalCallback implements AsyncQueryTask.QueryCallback {
    final ServiceProviderEvaluateListActivity activity;

    ReviewsWithTotalCallback(ServiceProviderEvaluateListActivity activity) {
        this.activity = activity;
    }

    @Override
	public void handle(Exception exception, Object targetobject, int extra) {
        showReviewsWithTotal(exception, (ReviewMetas) targetobject, extra);
    }

    @Override
	public void onBegin() {
        this.activity.progressBar.setVisibility(View.VISIBLE);
    }

    public void showReviewsWithTotal(Exception exception, ReviewMetas meta, int extra) {
        this.activity.progressBar.setVisibility(View.INVISIBLE);
        this.activity.adapter.stopRefresh();
        String emptyMessage = null;
        // Only a response with no exception, a non-null meta and code 0 updates the list and the
        // title; any failure shows the no-data message and leaves the title as it was.
        if (exception == null && meta != null && meta.getCode() == 0) {
            if (meta.getData() != null && meta.getData().size() > 0) {
                List<ReviewMeta> data = meta.getData();
                if (data != null && data.size() > 0) {
                    this.activity.adapter.setData(data);
                    if (!meta.getPage().hasMore()) {
                        this.activity.adapter.setNoMoreData();
                    }
                } else {
                    emptyMessage = "\u6682\u65e0\u6570\u636e";
                    this.activity.adapter.showNoData(emptyMessage);
                }
            }
            // The total is passed as a string argument and a missing page shows 0; empty but
            // successful data still updates the title, e.g. total_count 12 with no items formats
            // 12.
            if (meta.getPage() != null) {
                this.activity.titleView.setText(String.format(this.activity.getString(R.string.service_evaluate_title), new Object[]{meta.getPage().getTotal_count() + ""}));
            } else {
                this.activity.titleView.setText(String.format(this.activity.getString(R.string.service_evaluate_title), new Object[]{"0"}));
            }
        } else {
            emptyMessage = "\u6682\u65e0\u6570\u636e";
            this.activity.adapter.showNoData(emptyMessage);
        }
    }
}
