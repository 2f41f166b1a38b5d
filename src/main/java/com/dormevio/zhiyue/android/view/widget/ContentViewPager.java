/*
 * A view pager with a flag that turns touch paging off. While the flag is false it neither takes
 * nor handles touch events, so only setCurrentItem calls change the page.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A view pager whose swiping can be turned off, so its pages change only from code or tabs.
 */
public class ContentViewPager extends ViewPager {
    private boolean scroll = true;

    public ContentViewPager(Context context) {
        super(context);
    }

    public ContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit skips super when paging is off, so the pager never starts tracking a
        // drag and the touch stays with its children.
        return scroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scroll && super.onTouchEvent(ev);
    }
}
