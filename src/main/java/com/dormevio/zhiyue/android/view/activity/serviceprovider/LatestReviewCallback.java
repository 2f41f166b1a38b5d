/*
 * Query callback for the latest reviews on the service detail screen. handle casts the untyped
 * result to ReviewMetas, and onReviewsLoaded passes the review list, or null on failure, to
 * activity.showLatestReview.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback;

import java.util.List;

class LatestReviewCallback implements QueryCallback {
	final ServiceDetailInfoActivity activity;
	LatestReviewCallback(ServiceDetailInfoActivity activity) {
		this.activity = activity;
	}

	/**
	 * Nothing is shown while loading.
	 */
	@Override
	public void onBegin() {

	}

	@Override
	public void handle(Exception e, Object data, int retry) {
		// A result of any other type throws ClassCastException here, before the error check runs.
		onReviewsLoaded(e, (ReviewMetas) data, retry);
	}

	// callback
	public void onReviewsLoaded(Exception e, ReviewMetas data, int retry) {
		// Any error or nonzero code shows the empty review state by passing null.
		if (e != null || data == null || data.getCode() != 0) {
			activity.showLatestReview(null);
			return;
		}

		// A successful reply without data leaves the review area untouched.
		if (data.getData() != null) {
			List<ReviewMeta> reviews = data.getData();
			activity.showLatestReview(reviews);
		}
	}

}
