/*
 * Pauses Glide image requests while the region list is dragged or flung, and resumes them when
 * scrolling stops, so images load only once the list settles.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class GlideScrollListener implements LoadMoreListView.LoadMoreScrollListener {

    final RegionListController controller;

    GlideScrollListener(RegionListController controller) {
        this.controller = controller;
    }

    /**
     * Scroll position is not used; only changes of scroll state matter.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                // The list view's context is cast to Activity, so the list must be hosted in an
                // activity context or this cast throws ClassCastException.
                Glide.with((Activity) controller.listView.getContext()).pauseRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                Glide.with((Activity) controller.listView.getContext()).resumeRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                Glide.with((Activity) controller.listView.getContext()).pauseRequests();
                break;
        }
    }
}
