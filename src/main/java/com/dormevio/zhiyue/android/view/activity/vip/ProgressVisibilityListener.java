/*
 * Maps OnScrollListener show and hide events onto DynamicActivity's loadingView, making it visible
 * on onShow and removing it from layout with GONE on onHide.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.commen.OnScrollListener;

class ProgressVisibilityListener implements OnScrollListener {
	final DynamicActivity activity;

	ProgressVisibilityListener(DynamicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShow() {
		activity.loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onHide() {
		activity.loadingView.setVisibility(View.GONE);
	}

}
