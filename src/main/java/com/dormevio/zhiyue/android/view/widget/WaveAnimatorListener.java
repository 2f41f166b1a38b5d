package com.dormevio.zhiyue.android.view.widget;

import android.animation.Animator;

/**
 * Chains the loop animation after the first one ends. Cancel does not start it, so cancelling
 * stops the chain.
 */
class WaveAnimatorListener implements Animator.AnimatorListener {
    final WaveButton button;


    WaveAnimatorListener(WaveButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        button.startLoopAnimation();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
