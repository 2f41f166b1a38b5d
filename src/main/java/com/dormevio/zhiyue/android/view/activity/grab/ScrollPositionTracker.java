/*
 * Tracks the list's scroll offset for the activity and toggles the floating tab layout from it.
 * For each position that has been the first visible row, it caches that row's height and top, and
 * getScrollY adds these up. Scroll state changes pause or resume Glide image requests.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class ScrollPositionTracker implements LoadMoreListView.LoadMoreScrollListener {

	ScrollPositionTracker(final GrabResultActivity act) {
		activity = act;
		heights = new SparseArray(0);
		scrollPos = 0;
	}

	/**
	 * @return
	 */
	private int getScrollY() {
		int y = 0;
		for (int i = 0; i < scrollPos; i++) {
			ItemOffset offset = (ItemOffset) heights.get(i);
			if (offset != null) {
				y = y + offset.height;
			}
		}
		ItemOffset firstVisibleItemOffset = (ItemOffset) heights.get(scrollPos);
		if (firstVisibleItemOffset == null) {
			firstVisibleItemOffset = new ItemOffset();
		}
		y = y - firstVisibleItemOffset.top;
		return y;
	}

	/**
	 * @param view
	 * @param firstVisibleItem
	 * @param visibleItemCount
	 * @param totalItemCount
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		ItemOffset offset;
		scrollPos = firstVisibleItem;
		View firstView = view.getChildAt(0);
		// With no child views nothing is measured, but the offset and the tab visibility are still
		// recomputed from earlier records.
		if (firstView != null) {
			offset = (ItemOffset) heights.get(firstVisibleItem);
			if (offset == null) {
				offset = new ItemOffset();
			}
			offset.height = firstView.getHeight();
			offset.top = firstView.getTop();
			heights.append(firstVisibleItem, offset);
		}
		activity.listScrollY = getScrollY();
		// currentHeaderView must be set before scrolling starts, because its height is read on
		// every callback.
		activity.headerHeight = activity.currentHeaderView.getHeight();
		// 拉动的距离大于list的头部的距离 且 list头部距离大于零时，悬浮菜单出现
		if (activity.listScrollY > activity.headerHeight && activity.headerHeight > 0) {
			activity.boardResultTabActivityLayout.setVisibility(View.VISIBLE);
		} else {
			activity.boardResultTabActivityLayout.setVisibility(View.GONE);
		}
	}

	// 当滚动状态改变的时候会回调该方法，这个方法有三种状态，分别对应着三种滚动状态。
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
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
		}
	}

	final GrabResultActivity activity;

	private SparseArray heights;

	private int scrollPos;

	/**
	 * Holds a row's height and top as measured while it was first visible. A missing entry is
	 * replaced by a fresh instance, so both values read as 0.
	 */
	class ItemOffset {

		ItemOffset() {}

		int height = 0;

		int top = 0;
	};
}
