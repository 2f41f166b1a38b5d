/*
 * Fills the evaluation list on first load or refresh. onBegin shows the progress bar. showReviews
 * hides it and ends the adapter's refresh state. On a code-0 response it sets any reviews and the
 * has-more flag, then writes the total count into the title. Exceptions, null results and nonzero
 * codes show a no-data notice instead.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.List;

class ReviewsLoadCallback implements AsyncQueryTask.QueryCallback {

    final ServiceEvaluateListActivity activity;

    ReviewsLoadCallback(ServiceEvaluateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception ex, Object result, int shardId) {
        showReviews(ex, (ReviewMetas) result, shardId);
    }

    @Override
    public void onBegin() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    public void showReviews(Exception ex, ReviewMetas result, int shardId) {
        activity.progressBar.setVisibility(View.INVISIBLE);
        // Stopped on every outcome so the adapter never stays in its refreshing state.
        activity.adapter.stopRefresh();
        if (ex == null && result != null && result.getCode() == 0) {
            // A code-0 response with a null or empty list leaves the adapter unchanged, but the
            // title is still updated below.
            if (result.getData() != null && result.getData().size() > 0) {
                List<ReviewMeta> reviews = result.getData();
                if (reviews != null && reviews.size() > 0) {
                    activity.adapter.setData(reviews);
                    // Relies on getPage being non-null whenever data is present.
                    activity.adapter.setHasMore(result.getPage()
                            .hasMore());
                } else {
                    activity.adapter.showNoData("暂无数据");
                }
            }

            // The service_evaluate_title format receives the total count as a string; for example,
            // total_count 12 fills in "12", and with no page info "0" is used.
            if (result.getPage() != null) {
                activity.titleView.setText(String.format(
                        activity.getString(R.string.service_evaluate_title),
                        result.getPage().getTotal_count() + ""));
            } else {
                activity.titleView.setText(String.format(
                        activity.getString(R.string.service_evaluate_title),
                        "0"));
            }
        } else {
            activity.adapter.showNoData("暂无数据");
        }
    }
}
