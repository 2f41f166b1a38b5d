/*
 * Touch listener that lets the user drag a view to the right and, on release, animates it off
 * screen and hides it. ACTION_DOWN records the start point and resets a VelocityTracker.
 * ACTION_MOVE feeds the tracker and shifts the view once the rightward drag passes the touch slop.
 * ACTION_UP starts the slide-out if a swipe was seen. The swiping flag, down coordinates and
 * tracker carry state between events, so a DOWN must come before the MOVE and UP events of each
 * gesture.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

class SwipeDismissTouchListener implements View.OnTouchListener {

    final TalkPostCallback callback;
    final View view;
    ViewConfiguration viewConfiguration;
    /**
     * Distance in pixels, taken from the system configuration, that a finger must travel before
     * movement counts as a drag.
     */
    int touchSlop;
    /**
     * Set on a qualifying MOVE and cleared on DOWN. UP only animates while it is true.
     */
    boolean swiping;
    int downX;
    /**
     * Obtained on the first DOWN and cleared for reuse on later ones. It is recycled and nulled
     * only on the UP path when the measured velocity is zero.
     */
    VelocityTracker velocityTracker;
    int downY;

    SwipeDismissTouchListener(TalkPostCallback callback, View view) {
        this.callback = callback;
        this.view = view;
        viewConfiguration = ViewConfiguration.get(callback.activity.getActivity());
        touchSlop = viewConfiguration.getScaledTouchSlop();

        swiping = false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int xPos = (int) motionEvent.getX();
        int yPos = (int) motionEvent.getY();

        switch (motionEvent.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Reset so that a swipe from an earlier gesture does not carry into this one.
                swiping = false;
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(motionEvent);

                downX = (int) motionEvent.getX();
                downY = (int) motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (swiping) {
                    // Velocity from the last computeCurrentVelocity call made on MOVE, in pixels
                    // per second.
                    float xVelocity = Math.abs(velocityTracker.getXVelocity());
                    if (xVelocity > 0) {
                        // slide the view out to the right, then hide it
                        ObjectAnimator animation = ObjectAnimator.ofFloat(
                                SwipeDismissTouchListener.this.view,
                                "translationX", SwipeDismissTouchListener.this.view.getTranslationX(),
                                2500f);
                        // Animates from the current offset to 2500 px over 200 ms.
                        // HideViewAnimatorListener then sets the view to GONE.
                        animation.setDuration(200);
                        animation.addListener(new HideViewAnimatorListener(this));
                        animation.start();
                        // Returning true consumes the release, so the view's own touch handling
                        // does not see it.
                        return true;
                    } else {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                }
                // Releases that are not swipes return false, leaving the event to the view's
                // normal handling.
                return false;
            case MotionEvent.ACTION_MOVE:

                velocityTracker.addMovement(motionEvent);

                // A unit of 1000 gives pixels per second for the getXVelocity read on UP.
                velocityTracker.computeCurrentVelocity(1000);

                int deltaX = xPos - downX;
                int deltaY = yPos - downY;
                // A move counts as a swipe only when it goes right beyond the slop while staying
                // within five slops vertically. With a slop of 16, deltaX 20 and deltaY 30
                // qualifies, but deltaY 80 does not, because 80 < 80 is false.
                if (deltaX > 0 && deltaX > touchSlop && Math.abs(deltaY) < 5 * touchSlop) {
                    swiping = true;
                    // Adds the distance from the down point to the view's current translation.
                    SwipeDismissTouchListener.this.view.setTranslationX(deltaX +
                            SwipeDismissTouchListener.this.view.getTranslationX());
                    return true;
                } else {
                    return false;
                }
        }

        // Any other action, such as CANCEL, is left unconsumed.
        return false;
    }
}
