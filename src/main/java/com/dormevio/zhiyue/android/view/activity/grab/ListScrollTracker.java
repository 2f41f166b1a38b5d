/*
 * Estimates how far the list has scrolled, in pixels, by recording the height and top of each row
 * while it is the first visible one. It writes that offset and the list height into the activity.
 * It also pauses Glide requests while the list scrolls and resumes them when it stops. Positions
 * never seen as first visible add nothing, so a jump past rows undercounts.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class ListScrollTracker implements LoadMoreListView.LoadMoreScrollListener {
    final GrabBoardAllActivity activity;
    /**
     * Maps an adapter position to its last measured ChildOffset. Entries are created only for
     * positions that have been first visible.
     */
    private SparseArray childOffsets;
    /**
     * The position last reported as first visible; getScrollY sums the heights of the rows before
     * it.
     */
    private int scrollPosition;

    ListScrollTracker(GrabBoardAllActivity activity) {
        this.activity = activity;
        childOffsets = new SparseArray(0);
        this.scrollPosition = 0;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        scrollPosition = firstVisibleItem;
        // Child 0 is the first visible row. When it is null no record is made, but the offset is
        // still recomputed from stored data.
        View childAt = view.getChildAt(0);
        if (childAt != null)
        {
            ChildOffset offset = (ChildOffset)childOffsets.get(firstVisibleItem);
            if (offset == null) {
                offset = new ChildOffset();
            }
            offset.height = childAt.getHeight();
            offset.top = childAt.getTop();
            // SparseArray.append acts like put when the key is not beyond the largest key, so
            // revisiting a position replaces its entry.
            childOffsets.append(firstVisibleItem, offset);
        }
        activity.scrollOffset = getScrollY();
        // getHeight is 0 until the list has been laid out.
        activity.listHeight = activity.listView.getHeight();
        if (activity.scrollOffset > activity.listHeight && activity.listHeight > 0) {
            activity.topView.setVisibility(View.GONE);
        } else {
            activity.topView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the idle, touch-scroll and fling states are handled; any other value does nothing.
        switch (scrollState) {
            // 当屏幕停止滚动时加载图片
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                com.bumptech.glide.Glide.with(activity).resumeRequests();
                break;
            // 当屏幕滚动且用户使用的触碰或手指还在屏幕上时停止加载图片
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                com.bumptech.glide.Glide.with(activity).pauseRequests();
                break;
            // 由于用户的操作，屏幕产生惯性滑动时停止加载图片
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                com.bumptech.glide.Glide.with(activity).pauseRequests();
                break;
        }
    }

    /**
     * Height and top of one row the last time it was first visible; a fresh object holds zeros.
     */
    class ChildOffset {
        int height = 0;
        int top = 0;
    }

    /**
     * Sums the recorded heights of the positions before scrollPosition, then subtracts the current
     * first row's top. For example, rows 0 and 1 at 100 px each, with position 2 at top -30, give
     * 200 + 30 = 230.
     */
    private int getScrollY() {
        int h = 0;
        for(int i = 0; i < this.scrollPosition; ++i) {
            ChildOffset offset = (ChildOffset)this.childOffsets.get(i);
            if (offset != null) {
                h += offset.height;
            }
        }
        ChildOffset offset = (ChildOffset)this.childOffsets.get(this.scrollPosition);
        // A position with no record uses a new ChildOffset, whose top is 0.
        return h - (offset == null?new ChildOffset():offset).top;
    }
}
