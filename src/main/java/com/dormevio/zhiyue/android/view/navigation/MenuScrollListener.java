package com.dormevio.zhiyue.android.view.navigation;

import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * Forwards scroll events to the controller's listener and pauses image loading while the list
 * moves.
 */
class MenuScrollListener implements LoadMoreListView.LoadMoreScrollListener {
    final DistrictMenuWithFeedController controller;

    MenuScrollListener(DistrictMenuWithFeedController districtMenuWithFeedController) {
        this.controller = districtMenuWithFeedController;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        // Passed through unchanged so the controller sees every scroll event.
        this.controller.popupView.onScroll(absListView, i, i2, i3);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // image loading runs only while the list is idle
        switch (i) {
            // State 0 is idle, so queued image requests resume.
            case 0:
                Glide.with(this.controller.activity).resumeRequests();
                return;
            // States 1 (touch scroll) and 2 (fling) both pause requests until the list settles
            // again.
            case 1:
                Glide.with(this.controller.activity).pauseRequests();
                return;
            case 2:
                Glide.with(this.controller.activity).pauseRequests();
                return;
            default:
                return;
        }
    }
}
