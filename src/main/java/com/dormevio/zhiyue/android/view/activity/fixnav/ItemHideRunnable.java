/*
 * Slides one grid item down by 600 px over 200 ms with an overshoot curve. ItemHideAnimListener
 * then hides the item and, for the last item, the grid. animateDismiss posts one of these per
 * child, with staggered delays.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.GridView;

class ItemHideRunnable implements Runnable {
    final FixNavWindow window;
    final View item;
    final View lastItem;
    final GridView gridView;

    ItemHideRunnable(FixNavWindow window, View item, View lastItem, GridView gridView) {
        this.window = window;
        this.item = item;
        this.lastItem = lastItem;
        this.gridView = gridView;
    }

    @Override
    public void run() {
        // Forced visible so that the slide can be seen even if the item had been left INVISIBLE.
        item.setVisibility(View.VISIBLE);
        ValueAnimator animator = ObjectAnimator.ofFloat(item, "translationY", 0, 600);
        animator.setDuration(200);
        FixNavWindow.OvershootEvaluator evaluator = window.new OvershootEvaluator();
        // Any nonzero value gives the same curve; 0 would make the evaluator return NaN.
        evaluator.setDuration(100);
        animator.setEvaluator(evaluator);
        animator.start();
        animator.addListener(new ItemHideAnimListener(this));
    }
}
