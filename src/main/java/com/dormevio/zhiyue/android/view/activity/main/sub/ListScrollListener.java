/*
 * Scroll listener for the coupon list. Every scroll is passed on to a ScrollHelper, and the
 * adapter's headlines are paused once the list has scrolled past the first two rows. Glide image
 * requests are paused while the user touches or flings the list and resumed when scrolling stops.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.view.activity.main.MainViewHost;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.ScrollHelper;

class ListScrollListener implements LoadMoreListView.LoadMoreScrollListener {
    final CouponListViewController  holder;
    final ScrollHelper scrollDelegate;
    final MainViewHost host;

    ListScrollListener(CouponListViewController  controller, ScrollHelper delegate, MainViewHost host) {
        this.holder = controller;
        this.scrollDelegate = delegate;
        this.host = host;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        scrollDelegate.onScroll(view, firstVisibleItem, visibleItemCount,
                totalItemCount);
        // firstVisibleItem counts from 0. At index 0 or 1 the headlines run; from index 2 on they
        // pause.
        if (firstVisibleItem > 1) {
            holder.adapter.pauseHeadLines();
        } else {
            holder.adapter.resumeHeadLines();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView listView, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // The host context must be an Activity for this cast. Requests paused in the two
                // states below resume only in this idle case.
                Glide.with((Activity) host.getContext()).resumeRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                Glide.with((Activity) host.getContext()).pauseRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                Glide.with((Activity) host.getContext()).pauseRequests();
                break;
        }
    }
}
