/*
 * A ListView meant to sit inside a scrolling parent. It measures to its full content height and
 * never handles touches, so the parent does all scrolling.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 说明: 嵌入其它控件, 做数据显示 (嵌入控件负责滚动)
 */
public class ListViewForEmbed extends ListView{

    public ListViewForEmbed(Context context) {
        super(context);
    }

    public ListViewForEmbed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewForEmbed(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the size in the low 30 bits, so MAX_VALUE >> 2 is the largest size it
        // holds. AT_MOST lets ListView measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here and in onTouchEvent passes touch events to the parent.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
