/*
 * A ListView that claims every touch stream and takes a gesture from its children only when it
 * reads as a vertical scroll outside an optional ignored view. The GestureDetector turns each
 * event into a vertical-or-not verdict, which onInterceptTouchEvent combines with the ListView's
 * own decision and the ignored view's screen band.
 */
package com.dormevio.zhiyue.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 做滚动阻断；
 */
public class CuttListView extends ListView {


    private GestureDetector gestureDetector;

    View ignoredView;


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public CuttListView(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new GestureScrollListener());
    }

    public CuttListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureScrollListener());
    }

    public CuttListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(context, new GestureScrollListener());
    }

    public void setIgnoreView(View v) {
        this.ignoredView = v;
        // Measuring with spec 0, unspecified, gives the view a measured height before layout,
        // which the intercept check relies on.
        ignoredView.measure(0, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true regardless keeps later events of the gesture coming to this list even if
        // no child handled the down.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        // super runs on every event so the ListView keeps tracking the gesture even when its
        // result is discarded.
        boolean ret = super.onInterceptTouchEvent(ev);
        // only vertical scrolls outside the ignored view may be intercepted
        if (gestureDetector.onTouchEvent(ev)) {
            if (ignoredView != null) {
                int[] viewLocation = new int[2];
                ignoredView.getLocationOnScreen(viewLocation);
                int top = viewLocation[1];
                int bottom = top + ignoredView.getMeasuredHeight();
                if (ev.getRawY() > top && ev.getRawY() < bottom) {
                    return intercept;
                }
            }

            intercept = ret;
        }
        return intercept;
    }


    class GestureScrollListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Vertical wins when it moved more than horizontal, e.g. dy 12 and dx 5 gives true.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }


}
