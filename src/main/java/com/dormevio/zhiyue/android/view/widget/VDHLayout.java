/*
 * Two-state switch container that places its first child at the left padding when on and against
 * the right edge when off. onMeasure derives the two bounds, and onLayout reads isOn to pick the
 * side. A tap on the down event flips the state and animates the child, while other touch events
 * go to a ViewDragHelper whose drag callback receives this layout. Listeners hear each change
 * through SwitchListener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.utils.Logger;

public class VDHLayout extends LinearLayout {

    int leftBound;
    int rightBound;
    private View contentView;
    /**
     * The child's left and top after the LinearLayout pass, captured before onLayout moves it to
     * its on or off side.
     */
    Point contentPosition = new Point();
    boolean isOn = true;
    int dragOffset;
    SwitchListener switchListener;

    public VDHLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Created in a field initializer, so it already exists when the constructor body runs; 1.0f is
     * the default touch sensitivity.
     */
    ViewDragHelper mDragger = ViewDragHelper.create(this, 1.0f,
            new VDHLayoutDragCallback(this));

    public void setOnSwitchListener(SwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    /**
     * Notifies the listener before isOn changes, whereas setOn below updates isOn and requests
     * layout first; apart from that order, both methods have the same effect.
     */
    public void setSwitchOn(boolean on) {
        if (switchListener != null) {
            if (on) {
                switchListener.onSwitchOn();
            } else {
                switchListener.onSwitchOff();
            }
        }
        isOn = on;
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragger.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down events are decided here and never reach the drag helper. A tap left of leftBound
        // plus the child's width turns an off switch on, a tap right of rightBound turns an on
        // switch off, and any other down changes nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Logger.d("VDHLayout", "x = " + event.getX() + ";y = " + event.getY());
            if (event.getX() < leftBound + contentView.getWidth() && !isOn) {
                if (switchListener != null) {
                    switchListener.onSwitchOn();
                }
                isOn = true;
                requestLayout();
                // Starts the child rightBound pixels right of its current translation and animates
                // back to it, so it slides in from the off side.
                ObjectAnimator.ofFloat(contentView, "translationX", contentView.getTranslationX() + rightBound, contentView.getTranslationX()).start();
            } else if (event.getX() > rightBound && isOn) {
                if (switchListener != null) {
                    switchListener.onSwitchOff();
                }
                isOn = false;
                requestLayout();
                ObjectAnimator.ofFloat(contentView, "translationX", contentView.getTranslationX() - rightBound, contentView.getTranslationX()).start();
            }
        } else {
            mDragger.processTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Logger.d("VDHLayout", "onFinishInflate is called");
        // Needs at least one inflated child; onMeasure, onLayout and onTouchEvent read contentView
        // without a null check.
        contentView = getChildAt(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //初始化位置
        leftBound = getPaddingLeft();
        // Example: a width of 200, a child of 80 and padding 10 on each side give leftBound 10 and
        // rightBound 110.
        rightBound = getMeasuredWidth() - contentView.getMeasuredWidth() - getPaddingRight();
        Logger.d("VDHLayout", "onMeasure is called, leftBound=" + leftBound + ";rightBound="
                + rightBound);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Logger.d("VDHLayout", "onLayout is called. isOn = " + isOn);

        contentPosition.x = contentView.getLeft();
        contentPosition.y = contentView.getTop();

        int left = getPaddingLeft();
        int right = getWidth() - contentView.getMeasuredWidth() - getPaddingRight();

        if (isOn) {
            contentView.layout(left, 0, left + contentView.getMeasuredWidth(),
                    contentView.getMeasuredHeight());
        } else {
            contentView.layout(right, 0, right + contentView.getMeasuredWidth(),
                    contentView.getMeasuredHeight());
        }
    }

    @Override
    public void computeScroll() {
        if (mDragger.continueSettling(true)) {
            invalidate();
        }
    }

    public void setOn(boolean isOn) {
        this.isOn = isOn;
        requestLayout();
        if (isOn) {
            if (switchListener != null) {
                switchListener.onSwitchOn();
            }
        } else {
            if (switchListener != null) {
                switchListener.onSwitchOff();
            }
        }
    }

    public interface SwitchListener {
        void onSwitchOn();

        void onSwitchOff();
    }
}
