/*
 * Scroll listener for an article list. It forwards every scroll to a ScrollHelper, then uses the
 * first visible position to pick the controller's touch mode and to pause or resume the adapter's
 * headline. Scroll-state changes separately pause Glide requests on touch scroll and fling and
 * resume them on idle, for the activity behind the host view.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.view.activity.main.MainViewHost;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.ScrollHelper;

/**
 * Scroll listener that switches the touch mode and image loading by whether the header rows are
 * still visible.
 */
class ArticleListScrollListener implements LoadMoreListView.LoadMoreScrollListener {

	final ArticleListController owner;
	final ScrollHelper scrollHelper;
	/**
	 * Touch mode restored once the header rows have scrolled away, and only while
	 * owner.needsTouchReset is set.
	 */
	final int normalTouchMode;
	/**
	 * Touch mode applied whenever the first visible position is 0 or 1.
	 */
	final int secondaryTouchMode;
	final MainViewHost hostView;

	ArticleListScrollListener(ArticleListController owner, ScrollHelper scrollHelper,
			int normalTouchMode, int secondaryTouchMode, MainViewHost hostView) {
		this.owner = owner;
		this.scrollHelper = scrollHelper;
		this.normalTouchMode = normalTouchMode;
		this.secondaryTouchMode = secondaryTouchMode;
		this.hostView = hostView;
	}

    @Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Example: firstVisibleItem 1 sets secondaryTouchMode and resumes the headline;
		// firstVisibleItem 2 pauses the headline and restores normalTouchMode only if
		// needsTouchReset is true.
		scrollHelper.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		// header still visible: use the header's touch mode, otherwise restore the normal one
		if (firstVisibleItem <= 1)
			owner.setTouchMode(secondaryTouchMode);
		else if (owner.needsTouchReset)
			owner.setTouchMode(normalTouchMode);

		// Images load only while the header area is visible and pause once it has scrolled past.
		if (firstVisibleItem > 1) {
			owner.listAdapter.pauseHeadline();
		} else {
			owner.listAdapter.resumeHeadline();
		}
	}

    @Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The cast to Activity throws ClassCastException if the host's context is not an Activity;
		// states other than the three handled cases are ignored.
		switch (scrollState) {
		// The view is not scrolling. Note navigating the list using the trackball counts as being in the idle state since
		// these transitions
		// never move through the idle state.
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// Also toggles Glide on idle and on scroll, the same as SpListScrollListener.
			Glide.with((Activity) hostView.getContext()).resumeRequests();
			break;
		// The user is scrolling using touch, and their finger is still on the screen
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			// The user scrolled the AbsListView and is continuing to scroll a little after they lifted their finger.
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			Glide.with((Activity) hostView.getContext()).pauseRequests();
			break;

		}
	}
}
