/*
 * Pauses image loading while the user drags or flings the list and resumes it once scrolling
 * stops. It reaches the list through the loader.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.app.Activity;
import android.widget.AbsListView;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class ScrollListener implements LoadMoreListView.OnListScrollListener {

    final SelectAppLoader loader;

    ScrollListener(SelectAppLoader selectAppLoader) {
        this.loader = selectAppLoader;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The list's context must be an Activity, because each branch casts it before passing it
        // to Glide.
        switch (scrollState) {
            // 当不滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                com.bumptech.glide.Glide.with((Activity) loader.listView.getContext()).resumeRequests();
                break;
            // A drag and a fling both pause requests, so images only load while the list is at
            // rest.
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                com.bumptech.glide.Glide.with((Activity) loader.listView.getContext()).pauseRequests();
                break;
            // 当用户由于之前划动屏幕并抬起手指，屏幕产生惯性滑动时
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                com.bumptech.glide.Glide.with((Activity) loader.listView.getContext()).pauseRequests();
                break;
            default:
                break;
        }
    }
}
