/*
 * Click listener in ProductDetailView that opens the profile for a user id fixed at construction,
 * passing the detail view's activity and false to UserProfileNavigator.startUserInfoById.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReviewerNameClickListener implements View.OnClickListener {

	ReviewerNameClickListener(ProductDetailView parent, String userId) {
		this.detailView = parent;
		this.userId = userId;
	}

	final ProductDetailView detailView;
	final String userId;

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The detail view is used only to reach its activity field.
		UserProfileNavigator.startUserInfoById(detailView.activity, userId, false);
		NBSEventTraceEngine.onClickEventExit();
	}
}
