/*
 * ViewPager whose touch paging can be switched off. While scrollable is false it neither handles
 * nor intercepts touches, so they go to its children and its parent instead.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPageUnScroll extends ViewPager {

    /**
     * Defaults to false, so touch paging stays off until setScrollable(true); setCurrentItem is
     * not overridden here.
     */
    private boolean scrollable;// 是否可滑动（扩展）

    public ViewPageUnScroll(Context context) {
        super(context);
    }

    public ViewPageUnScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * ViewPage销毁滑动
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable ? super.onTouchEvent(ev) : false;// 不滑动
    }

    /**
     * Viewpage-不可滑动时不拦截事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable ? super.onInterceptTouchEvent(ev) : false;
    }

    /**
     * Viewpage-可设置-销毁或允许-滑动（扩展）
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

}
