/*
 * Scroll listener for the controller's load-more list. It forwards every scroll position to the
 * controller's popup view, and it pauses or resumes Glide image requests for the controller's
 * activity as the scroll state changes.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class MenuScrollListener implements LoadMoreListView.LoadMoreScrollListener {
    final DistrictMenuWithFeedController controller;

    MenuScrollListener(DistrictMenuWithFeedController districtMenuWithFeedController) {
        this.controller = districtMenuWithFeedController;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The values are passed on unchanged, so the popup sees the same positions and counts the
        // list reports.
        this.controller.popupView.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // image loading runs only while the list is idle
        switch (scrollState) {
            // Idle, so queued image requests resume.
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                Glide.with(this.controller.activity).resumeRequests();
                return;
            // Touch scroll and fling both pause requests until the list settles again.
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                Glide.with(this.controller.activity).pauseRequests();
                return;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                Glide.with(this.controller.activity).pauseRequests();
                return;
            // Any other state value leaves Glide's current paused or resumed state as it is.
            default:
                return;
        }
    }
}
