/*
 * ViewPager that, once given a parent through setRequestEventView, stops that parent from
 * intercepting touches while the finger moves mostly sideways, and lets it intercept when the
 * motion is mostly vertical. Each event is first offered to an optional dispatch listener, whose
 * return value is ignored, and then always goes on to the normal ViewPager dispatch. Without a
 * parent set, only the listener call and the normal dispatch happen.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * ViewPager, 加上禁止从父View拦截ActionDown
 *
 */

public class UninterceptableViewPager extends ViewPager {

    /**
     * Where the current gesture went down; recorded only when a parent is set.
     */
    private float downX, downY;

    private ViewGroup parent;

    public UninterceptableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnDispatchEventListener {
        boolean dispatchTouchEvent(MotionEvent event);
    }

    private OnDispatchEventListener dispatchEventListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dispatchEventListener != null) {
            dispatchEventListener.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (parent != null) {
                    downX = ev.getX();
                    downY = ev.getY();
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (parent != null) {
                    // Compares travel from the down point: dx 30 with dy 10 keeps the parent
                    // blocked, while dx 5 with dy 20 lets the parent take the gesture.
                    if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setRequestEventView(ViewGroup parent) {
        this.parent = parent;
    }

    public void setOnDispatchEvent(OnDispatchEventListener listener) {
        this.dispatchEventListener = listener;
    }
}
