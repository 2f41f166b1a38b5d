/*
 * Fans each list scroll out to an optional outer listener, the scroll helper, the adapter and the
 * sort tab controller, and ties image loading to the scroll state.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.widget.AbsListView;

import com.dormevio.zhiyue.android.view.activity.main.MainViewHost;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.ScrollHelper;

class ForumScrollListener implements LoadMoreListView.LoadMoreScrollListener {
    final ForumListViewController controller;
    final LoadMoreListView.LoadMoreScrollListener userListener;
    final ScrollHelper scrollHelper;
    final MainViewHost host;

    ForumScrollListener(ForumListViewController controller, LoadMoreListView.LoadMoreScrollListener userListener, ScrollHelper scrollHelper, MainViewHost host) {
        this.controller = controller;
        this.userListener = userListener;
        this.scrollHelper = scrollHelper;
        this.host = host;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int pageVisibleItemCount, int totalCount) {
        // The outer listener may be null and is called first, before any of the controller's own
        // handling.
        if (this.userListener != null) {
            this.userListener.onScroll(view, firstVisibleItem, pageVisibleItemCount, totalCount);
        }
        this.scrollHelper.onScroll(view, firstVisibleItem, pageVisibleItemCount, totalCount);
        // Rows 0 and 1 keep the adapter running; once the first visible row is 2 or more, the
        // adapter is paused.
        if (firstVisibleItem > 1) {
            this.controller.adapter.pauseAll();
        } else {
            this.controller.adapter.resumeAll();
        }
        // The adapter's top offset is used as the height interval for the sort tab controller.
        int heightInterval = this.controller.adapter.getTopOffset();
        if (this.controller.sortTabController != null) {
            // Called once for each header view, so both header views follow the same scroll.
            this.controller.sortTabController.onScroll(view, firstVisibleItem, pageVisibleItemCount, totalCount, heightInterval, this.controller.headerTitle);
            this.controller.sortTabController.onScroll(view, firstVisibleItem, pageVisibleItemCount, totalCount, heightInterval, this.controller.headerTitleLeft);
        }
    }

    // Image requests run only while the list is idle
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Touch scrolling and flinging both pause requests, and only the idle state resumes them;
        // any other state is ignored.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                com.bumptech.glide.Glide.with((Activity) this.host.getContext()).resumeRequests();
                return;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                com.bumptech.glide.Glide.with((Activity) this.host.getContext()).pauseRequests();
                return;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                com.bumptech.glide.Glide.with((Activity) this.host.getContext()).pauseRequests();
                return;
            default:
                return;
        }
    }
}
