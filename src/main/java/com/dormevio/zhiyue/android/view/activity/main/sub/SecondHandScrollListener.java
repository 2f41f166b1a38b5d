/*
 * Follows scrolling of the second-hand list for SecondHandViewController. Each scroll event goes
 * to the ScrollHelper, pauses or resumes the adapter's headline depending on the first visible
 * row, and feeds the adapter's top offset to the tag controller for both title views. Scroll-state
 * changes pause or resume Glide requests for the host activity.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.widget.AbsListView;

import com.dormevio.zhiyue.android.view.activity.main.MainViewHost;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.ScrollHelper;

class SecondHandScrollListener implements LoadMoreListView.LoadMoreScrollListener {
	final SecondHandViewController host;
	final ScrollHelper scrollHelper;
	final MainViewHost hostView;

	SecondHandScrollListener(SecondHandViewController controller, ScrollHelper helper,
			MainViewHost mainViewHost) {
		host = controller;
		scrollHelper = helper;
		hostView = mainViewHost;
	}

	@Override
	public void onScroll(AbsListView view,
			int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		scrollHelper.onScroll(view, firstVisibleItem, visibleItemCount,
				totalItemCount);

		// Beyond the first two rows, image loading is paused to save work while scrolling deep; it
		// resumes near the top.
		if (firstVisibleItem > 1) {
			// With firstVisibleItem at 0 or 1 the headline resumes, and from 2 on it is paused;
			// the call is made on every scroll event, not only when the boundary is crossed.
			host.adapter.pauseHeadline();
		} else {
			host.adapter.resumeHeadline();
		}

		// Read once per event, so both onScroll calls below get the same offset.
		int itemBottomMargin = host.adapter.computeTopOffset();
		// When tagController is null, only the helper and the headline react to scrolling.
		if (host.tagController != null) {
			// The same scroll state is applied to both title views so they change together.
			host.tagController.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount, itemBottomMargin,
					host.titleView);
			host.tagController.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount, itemBottomMargin,
					host.titleLeftView);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view,
			int scrollState) {
		switch (scrollState) {
		// Fling and touch scrolling both call pauseRequests on the Glide handle, and idle calls resumeRequests.
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			// The cast requires the host context to be an Activity; any other Context type throws
			// ClassCastException here.
			com.bumptech.glide.Glide.with((Activity) hostView.getContext())
					.pauseRequests();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			com.bumptech.glide.Glide.with((Activity) hostView.getContext())
					.resumeRequests();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			com.bumptech.glide.Glide.with((Activity) hostView.getContext())
					.pauseRequests();
			break;
		}
	}
}
