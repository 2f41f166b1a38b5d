/*
 * Tracks scrolling of the product list: each scroll event goes to the ScrollHelper and toggles the
 * controller's adapter between paused and resumed, while scroll-state changes pause or resume
 * Glide image requests for the host activity.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.widget.AbsListView;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.activity.main.MainViewHost;
import com.dormevio.zhiyue.android.view.widget.ScrollHelper;

class ProductScrollListener implements LoadMoreListView.LoadMoreScrollListener {
    final ProductClipListController controller;
    final ScrollHelper scrollHelper;

    final MainViewHost host;

    ProductScrollListener(ProductClipListController controller, ScrollHelper scrollHelper, MainViewHost host) {
        this.controller = controller;
        this.scrollHelper = scrollHelper;
        this.host = host;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        scrollHelper.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // Runs on every scroll callback: with item 2 or later at the top the adapter is paused,
        // with item 0 or 1 it is resumed.
        if (firstVisibleItem > 1) {
            controller.adapter.onPause();
        } else {
            controller.adapter.onResume();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // The cast requires host.getContext() to be an Activity, else it throws
                // ClassCastException.
                com.bumptech.glide.Glide.with((Activity) host.getContext()).resumeRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                // Dragging and flinging both pause image requests until the list is idle again.
                com.bumptech.glide.Glide.with((Activity) host.getContext()).pauseRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                com.bumptech.glide.Glide.with((Activity) host.getContext()).pauseRequests();
                break;
            // Any other state leaves Glide as it is.
            default:
                break;
        }
    }
}
