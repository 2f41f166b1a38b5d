/*
 * Scroll listener for the topic list. It keeps the header divider line, the title view, the
 * in-header tag view and the floating tag view in step with the scroll position, and pauses Glide
 * image loading while the list moves. onScroll decides visibility from the first visible position
 * and the top offset of the first child; onScrollStateChanged resumes requests only when scrolling
 * stops.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class TopicScrollListener implements LoadMoreListView.LoadMoreScrollListener {

    final TopicPageController owner;
    final View headerView;
    final TextView titleView;

    TopicScrollListener(TopicPageController pageController, View view,
                                TextView textView) {
        this.owner = pageController;
        this.headerView = view;
        this.titleView = textView;
    }

    //监听列表的滚动
    @Override
    public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // At position 0 the divider follows owner.showDivider only while the first row sits
        // exactly at the top; a partial scroll, or any later first position, shows it.
        if (firstVisibleItem == 0) {
            View firstVisibleItemView = listView.getChildAt(0);
            if (firstVisibleItemView != null) {
                // 通过第一个item是否显示完整来判断是否应该显示分隔线
                if (firstVisibleItemView.getTop() == 0) {
                    // 0完全显示
                    headerView.findViewById(R.id.divider_line).setVisibility(
                            owner.showDivider ? View.VISIBLE : View.GONE);
                } else {
                    headerView.findViewById(R.id.divider_line).setVisibility(
                            View.VISIBLE);
                }
            }
        } else {
            // 这种情况，一般是没有头了
            headerView.findViewById(R.id.divider_line).setVisibility(
                    View.VISIBLE);
        }
        // At position 1 the floating tag takes over once the row has scrolled up by at least
        // topHeaderHeight minus titleBarHeight. With a 600 px header and a 120 px title bar, it
        // appears at a top of -480 or less.
        if (firstVisibleItem == 1) {
            View firstVisibleItemView = listView.getChildAt(0);
            if (firstVisibleItemView != null) {
                int top = firstVisibleItemView.getTop();// 表示首个Item的绘制区域的顶部
                if (top < 0) {
                    // A height of 0 means it has not been measured yet, so it is read from
                    // topHeader once and then cached on the owner.
                    if (owner.topHeaderHeight == 0) {
                        owner.topHeaderHeight = owner.topHeader.getHeight();
                    }
                    if (-top >= owner.topHeaderHeight - owner.titleBarHeight) {
                        owner.floatingTagView.setVisibility(View.VISIBLE);
                        titleView.setVisibility(View.GONE);
                        if (owner.headerTagView != null)
                            owner.headerTagView.setVisibility(View.GONE);
                    } else {
                        owner.floatingTagView.setVisibility(View.GONE);
                        titleView.setVisibility(View.VISIBLE);
                        if (owner.headerTagView != null)
                            owner.headerTagView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A row at or below the top keeps the title and the header tags visible.
                    owner.floatingTagView.setVisibility(View.GONE);
                    titleView.setVisibility(View.VISIBLE);
                    if (owner.headerTagView != null)
                        owner.headerTagView.setVisibility(View.VISIBLE);
                }
            }
        }
        else if (firstVisibleItem == 0) {
            // Position 0 always shows the title and the header tags; positions 2 and beyond always
            // show the floating tag instead.
            owner.floatingTagView.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            if (owner.headerTagView != null)
                owner.headerTagView.setVisibility(View.VISIBLE);
        }
        else {
            owner.floatingTagView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            if (owner.headerTagView != null)
                owner.headerTagView.setVisibility(View.GONE);
        }
    }

    //监听列表滑动的状态
    @Override
    public void onScrollStateChanged(AbsListView listView, int state) {
        switch (state) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // 列表静止时，图片正常Load
                Glide.with(owner.activity).resumeRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                // Requests pause for touch scrolling as well as for flings, so images load only
                // while the list is idle.
                Glide.with(owner.activity).pauseRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                // 如果在做fling动作，停止Load图片
                Glide.with(owner.activity).pauseRequests();
                break;
            default:
                break;
        }
    }

}
