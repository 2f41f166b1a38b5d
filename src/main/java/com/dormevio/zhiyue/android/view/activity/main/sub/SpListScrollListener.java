/*
 * Keeps the list controller, scroll helper and host view given at construction. onScroll does
 * nothing beyond handing positions to the helper, so any position logic lives in ScrollHelper.
 * onScrollStateChanged acts only on the three standard AbsListView states.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.view.activity.main.MainViewHost;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.ScrollHelper;

/**
 * Forwards scroll events to the ScrollHelper and switches Glide request state with the list's
 * scroll state.
 */
class SpListScrollListener implements LoadMoreListView.LoadMoreScrollListener {
	final SpListController listController;
	final ScrollHelper scrollHelper;
	/**
	 * Supplies the Context that both Glide calls cast to Activity.
	 */
	final MainViewHost hostView;

	SpListScrollListener(SpListController listController, ScrollHelper scrollHelper, MainViewHost hostView) {
		this.listController = listController;
		this.scrollHelper = scrollHelper;
		this.hostView = hostView;
	}

    @Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Arguments are passed on unchanged and in the order AbsListView supplies them.
		scrollHelper.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

    @Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A state value outside the three cases matches no label and changes nothing.
		switch (scrollState) {
		// The view is not scrolling. Note navigating the list using the trackball counts as being in the idle state since
		// these transitions
		// never move through the idle state.
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// On idle, Glide's resumeRequests is called for the host activity; the cast assumes the host
			// context is an Activity.
			Glide.with((Activity) hostView.getContext()).resumeRequests();
			break;
		// The user is scrolling using touch, and their finger is still on the screen
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			// The user scrolled the AbsListView and is continuing to scroll a little after they lifted their finger.
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			// Touch scroll falls through to fling, so both call pauseRequests on the same Glide handle.
			Glide.with((Activity) hostView.getContext()).pauseRequests();
			break;
		}
	}

}
