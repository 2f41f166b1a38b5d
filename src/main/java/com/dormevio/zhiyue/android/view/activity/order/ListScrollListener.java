/*
 * Pauses Glide image requests for the presenter's list while it is dragged or flung, and resumes
 * them once the list is idle. onScroll does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.widget.AbsListView;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class ListScrollListener implements LoadMoreListView.LoadMoreScrollListener {
	final OrderItemListPresenter presenter;

	ListScrollListener(OrderItemListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Both moving states pause loading so that rows scrolling past do not start image fetches.
		// Only the idle state resumes them, and any other state value is ignored.
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:// 手指做了抛的动作（手指离开屏幕前，使劲fling了一下屏幕）
			// The list's context is cast to Activity, so the list must be hosted directly in an
			// Activity.
			com.bumptech.glide.Glide.with((Activity) presenter.listView.getContext()).pauseRequests();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:// 静止状态
			com.bumptech.glide.Glide.with((Activity) presenter.listView.getContext()).resumeRequests();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// 有一个手指触摸着滚屏
			com.bumptech.glide.Glide.with((Activity) presenter.listView.getContext()).pauseRequests();
			break;
		}
	}
}
