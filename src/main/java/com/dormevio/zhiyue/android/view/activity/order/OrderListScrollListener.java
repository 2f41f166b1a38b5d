/*
 * Pauses Glide image requests while the order list is touched or flung and resumes them when it
 * comes to rest, so image loading waits until scrolling stops. The list view's context is cast to
 * Activity to scope Glide, so the list must be created with an Activity context. onScroll takes no
 * action.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.widget.AbsListView;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class OrderListScrollListener implements LoadMoreListView.LoadMoreScrollListener {
    final OrderListController controller;

    OrderListScrollListener(OrderListController controller) {
        this.controller = controller;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
                com.bumptech.glide.Glide.with(((Activity) controller.listView.getContext())).resumeRequests();
                break;
            }
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                com.bumptech.glide.Glide.with(((Activity) controller.listView.getContext())).pauseRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                // The fling case falls through to default, which only breaks, so it ends up acting
                // like the touch-scroll case.
                com.bumptech.glide.Glide.with(((Activity) controller.listView.getContext())).pauseRequests();
            default:
                break;
        }
    }
}
