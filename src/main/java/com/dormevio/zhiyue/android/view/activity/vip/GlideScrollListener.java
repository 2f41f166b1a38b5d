/*
 * Pauses Glide image requests for the manager's activity while the list is being dragged or flung,
 * and resumes them once scrolling comes to rest, so images load only while the list is idle.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class GlideScrollListener implements LoadMoreListView.LoadMoreScrollListener {
    /**
     * Owning manager; only its activity field is read here, as the scope that Glide pauses and
     * resumes.
     */
    final MessageListManager outer;

    GlideScrollListener(MessageListManager outer) {
        this.outer = outer;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                Glide.with(outer.activity).resumeRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                Glide.with(outer.activity).pauseRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                Glide.with(outer.activity).pauseRequests();
                break;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
