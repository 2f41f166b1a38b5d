/*
 * Pauses Glide image requests tied to the activity while the goods list is dragged or flung, and
 * resumes them once scrolling stops, so images load only while the list is at rest.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class GoodsListScrollListener implements LoadMoreListView.ScrollListener {
    final SecondGoodsListActivity activity;

    GoodsListScrollListener(SecondGoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                Glide.with(activity).resumeRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                Glide.with(activity).pauseRequests();
                break;
            // A fling pauses loading just as a touch drag does; any other state reaches the
            // default branch and changes nothing.
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                Glide.with(activity).pauseRequests();
                break;
            default:
                break;
        }
    }
}
