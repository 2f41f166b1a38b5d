/*
 * Animator listener that hides the swiped view once its slide-out animation ends. The other three
 * callbacks do nothing.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.animation.Animator;
import android.view.View;

class HideViewAnimatorListener implements Animator.AnimatorListener {

    final SwipeDismissTouchListener owner;

    HideViewAnimatorListener(SwipeDismissTouchListener swipeDismissTouchListener) {
        owner = swipeDismissTouchListener;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // GONE rather than INVISIBLE takes the view out of layout, so neighbouring views reclaim
        // its space after it has slid off screen.
        owner.view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
