/*
 * ScrollView that intercepts touches only for mostly vertical drags, tracks whether it sits at the
 * top or bottom, and reports every scroll change to an optional listener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView, 加上滑动监听
 *
 */

public class VerticalScrollView extends ScrollView {

    private OnScrollListener scrollListener;
    /**
     * Starts true, so isAtTop reports the top before any scroll has happened.
     */
    private boolean atTop = true;
    private boolean atBottom = false;
    private GestureDetector gestureDetector;

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    /**
     * The non-short-circuit & lets the gesture detector see every event, so interception needs
     * both the ScrollView and the vertical-drag test to agree.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 判断之前调用父类类相同事件
        return super.onInterceptTouchEvent(ev) & gestureDetector.onTouchEvent(ev);
    }

    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        //手指在触摸屏上滑动
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // A scroll of distanceX 5 and distanceY 12 counts as vertical and returns true; equal
            // distances return false.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }

    public interface OnScrollListener {
        void onScrolled(VerticalScrollView scrollView, int l, int t, int oldl, int oldt);
    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Bottom means the scroll offset plus the inner height equals the child's height: a 1500
        // px child in an 800 px view with no padding is at the bottom at scrollY 700.
        if (getScrollY() == 0) {
            // top
            atTop = true;
            atBottom = false;
        } else if (getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() == getChildAt(
                0).getHeight()) {
            // bottom
            atBottom = true;
            atTop = false;
        } else {
            atTop = false;
            atBottom = false;
        }

        if (scrollListener != null) {
            scrollListener.onScrolled(this, l, t, oldl, oldt);
        }
    }

    public boolean isAtTop() {
        return atTop;
    }

}
