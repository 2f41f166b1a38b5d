/*
 * Forwards every scroll to a ScrollHelper, pauses the owner's headline carousel once the list is
 * scrolled past its first rows, and pauses Glide image requests while the user drags or flings,
 * resuming them when scrolling stops.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.view.activity.main.MainViewHost;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.ScrollHelper;

class ScrollListener implements LoadMoreListView.LoadMoreScrollListener{
    ScrollListener(ProductListController owner, ScrollHelper scrollHelper, MainViewHost scrollHostContext2){
        this.owner=owner;
        this.scrollHelper=scrollHelper;
        this.scrollHostContext=scrollHostContext2;
    }
    final ProductListController owner;
    final ScrollHelper scrollHelper;
    final MainViewHost scrollHostContext;
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        scrollHelper.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // When the first visible position is above 1 the header with the carousel is scrolled
        // away, so the carousel is paused; at 0 or 1 it resumes. Both calls do nothing if no
        // carousel exists yet.
        if (firstVisibleItem > 1) {
            owner.adapter.pauseHeaders();
        } else {
            owner.adapter.resumeHeaders();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Touch scroll and fling both pause requests and only idle resumes them, so images queued
        // during a fling load once the list settles; other states are ignored.
        switch (scrollState) {
            // 当不滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // 继续加载图片
                Glide.with((Activity) scrollHostContext.getContext()).resumeRequests();
                break;

            // 正在滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                // 停止加载图片
                Glide.with((Activity) scrollHostContext.getContext()).pauseRequests();
                break;

            // 正在飞速滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                // 停止加载图片
                Glide.with((Activity) scrollHostContext.getContext()).pauseRequests();
                break;

            default:
                break;
        }
    }
}
