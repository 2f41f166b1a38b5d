/*
 * Click listener on a review's avatar that opens the profile of the review's creator through
 * UserProfileNavigator.startUserInfoById, with false as the last argument.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMeta;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReviewerAvatarClickListener implements View.OnClickListener {

	final ProductReviewViewHolder parent;
	final Activity activity;
	final ProductReviewMeta review;

	ReviewerAvatarClickListener(ProductReviewViewHolder parent,
			Activity activity, ProductReviewMeta review) {
		this.parent = parent;
		this.activity = activity;
		this.review = review;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The creator is read at click time from the review captured at bind, so each listener
		// opens the author of the review it was made for.
		UserProfileNavigator.startUserInfoById(activity, review.getCreator()
				.getUserId(),false);
		NBSEventTraceEngine.onClickEventExit();
	}

}
