/*
 * Pauses Glide image requests for the activity while the list is touched or flung, and resumes
 * them once the list is idle, so images load only while the list is still. onScroll does nothing.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;

class ScrollListener implements LoadMoreListView.LoadMoreScrollListener {
	final LoadMoreAdapter controller;
	final Activity activity;

	ScrollListener(LoadMoreAdapter controller, Activity activity) {
		this.controller = controller;
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Idle calls resumeRequests on Glide for this activity. Touch scroll and fling both call pauseRequests.
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			Glide.with(activity).resumeRequests();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			Glide.with(activity).pauseRequests();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			Glide.with(activity).pauseRequests();
			break;
		// Any other scroll state leaves the request state unchanged.
		default:
			break;
		}

	}
}
