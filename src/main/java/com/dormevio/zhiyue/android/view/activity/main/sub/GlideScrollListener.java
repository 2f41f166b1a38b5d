/*
 * Scroll listener for the order list that passes every scroll position on to a ScrollHelper. It
 * also pauses Glide image requests while the list is moving and resumes them once the list
 * settles. Request control goes through the Glide manager of the host's context. That context is
 * cast to Activity, so any other kind of context makes these calls throw.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.view.activity.main.MainViewHost;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.ScrollHelper;

class GlideScrollListener implements LoadMoreListView.LoadMoreScrollListener {
    final OrderListViewController controller;
    final MainViewHost activityHost;
    final ScrollHelper scrollTracker;

    GlideScrollListener(OrderListViewController orderListViewController, ScrollHelper scrollHelper, MainViewHost mainViewHost) {
        this.controller = orderListViewController;
        this.scrollTracker = scrollHelper;
        this.activityHost = mainViewHost;
    }

    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Position updates go only to the helper; Glide is driven solely by the state changes
        // handled below.
        this.scrollTracker.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Both moving states pause.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Idle resumes the requests that were paused during a touch scroll or a fling, so
                // images queued while moving start loading.
                Glide.with((Activity) this.activityHost.getContext()).resumeRequests();
                return;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                Glide.with((Activity) this.activityHost.getContext()).pauseRequests();
                return;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                Glide.with((Activity) this.activityHost.getContext()).pauseRequests();
                return;
            // Any other state value leaves Glide as it is.
            default:
                return;
        }
    }
}
