/*
 * Slides one grid item up from 600 px below its place to its rest position over 300 ms with the
 * overshoot evaluator, so it passes slightly above before settling. ClipGridAdapter posts one for
 * each bound view.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

class ItemShowRunnable implements Runnable {
    final FixNavWindow.ClipGridAdapter adapter;
    final View view;

    ItemShowRunnable(FixNavWindow.ClipGridAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void run() {
        ValueAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 600, 0);
        animator.setDuration(300);
        // OvershootEvaluator is an inner class, so it is created through the adapter's enclosing
        // window.
        FixNavWindow.OvershootEvaluator evaluator = adapter.getWindow().new OvershootEvaluator();
        evaluator.setDuration(150);
        animator.setEvaluator(evaluator);
        animator.start();
    }
}
