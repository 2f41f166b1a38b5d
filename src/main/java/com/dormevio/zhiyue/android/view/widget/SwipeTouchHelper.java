/*
 * Turns horizontal drags on a row into showing or hiding an action view. A leftward drag past 25
 * px makes the action view scale in and slides the layout left by offset; a rightward drag
 * reverses this. An up event with no swipe is reported as a click. downX and swiped carry state
 * between events, so onTouch must receive the whole gesture starting from ACTION_DOWN.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

/**
 * 实现 滑动过程中的呈现效果
 */
public class SwipeTouchHelper {

    /**
     * X position at ACTION_DOWN; every move is measured from it.
     */
    float downX;
    /**
     * Blocks the click on ACTION_UP. A move back within 25 px resets it: dragging to -30 and then
     * back to -10 still reports a click.
     */
    boolean swiped;
    View actionView;
    View layout;
    int offset;
    SlideListener listener;

    public interface SlideListener {
        void onClick(View view);

        void onSlideChanged(View view);

        void onSlideCanceled(View view);
    }

    public SwipeTouchHelper(int swipeOffset, View actionView, View layout, final SlideListener listener) {
        this.offset = swipeOffset;
        this.layout = layout;
        this.actionView = actionView;
        this.listener = listener;
        this.actionView.setOnClickListener(new SlideCancelClickListener(this, listener));
        // Starts hidden with the layout at zero margins.
        this.actionView.setVisibility(View.GONE);

        resetLayout();
    }
    public boolean onTouch(View vv, MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            swiped = false;
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (!swiped) {
                listener.onClick(vv);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // The distance is in pixels from downX. Example: down at 200 and a move to 170 gives
            // -30, which reveals the action view.
            if (ev.getX() - downX < -25) {
                try {
                    // The visibility check starts the reveal only once, although many MOVE events
                    // cross the threshold.
                    if (actionView.getVisibility() != View.VISIBLE) {
                        actionView.setVisibility(View.VISIBLE);
                        // Scales x from 0 to 1, pivoting on the right edge, so the action view
                        // grows out from the right.
                        ScaleAnimation sa = new ScaleAnimation(0.0f, 1.0f, 1.0f,
                                1.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                                Animation.RELATIVE_TO_SELF, 1.0f);
                        sa.setDuration(300);
                        actionView.startAnimation(sa);
                        TranslateAnimation ta = new TranslateAnimation(
                                0.0f, -offset, 0.0f, 0.0f);
                        ta.setDuration(300);
                        ta.setAnimationListener(new AnimationEndListener(this));
                        layout.startAnimation(ta);
                        listener.onSlideChanged(vv);
                    }

                } catch (Exception e) {
                }
                swiped = true;
            } else if (ev.getX() - downX > 25) {
                try {
                    if (actionView.getVisibility() == View.VISIBLE) {
                        ScaleAnimation sa = new ScaleAnimation(1.0f, 0.0f, 1.0f,
                                1.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                                Animation.RELATIVE_TO_SELF, 1.0f);
                        sa.setDuration(300);
                        actionView.startAnimation(sa);
                        actionView.setVisibility(View.GONE);
                        TranslateAnimation ta = new TranslateAnimation(
                                -offset, 0.0f, 0.0f, 0.0f);
                        ta.setDuration(300);
                        layout.startAnimation(ta);
                        resetLayout();
                        listener.onSlideChanged(vv);
                    }
                } catch (Exception e) {
                }
                swiped = true;
            } else {
                ev.getX();
                swiped = false;
            }
        }
        // Consumes every event so this view keeps getting the MOVE and UP events that follow a
        // DOWN.
        return true;
    }

    final void offsetLayout() {
        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Shifts the layout left by offset while keeping its width. Example: offset 120 gives a
        // left margin of -120 and a right margin of 120.
        mlp.setMargins(-offset, 0, offset, 0);
        // Drops any animation first so it does not play on top of the new margins.
        layout.clearAnimation();
        // The params are RelativeLayout ones, so the layout's parent must be a RelativeLayout.
        layout.setLayoutParams(new RelativeLayout.LayoutParams(mlp));
    }

    /**
     * Resting position: full size, no margins.
     */
    private void resetLayout() {
        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mlp.setMargins(0, 0, 0, 0);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(mlp));
    }
}
