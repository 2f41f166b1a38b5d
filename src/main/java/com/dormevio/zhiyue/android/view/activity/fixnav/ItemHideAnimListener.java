/*
 * Completion callback for one item's slide-down. It hides the item and, for the item that
 * ItemHideRunnable marked as last, hides the whole grid too, which showAt later undoes.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.animation.Animator;
import android.view.View;

class ItemHideAnimListener implements Animator.AnimatorListener {
    final ItemHideRunnable owner;

    ItemHideAnimListener(ItemHideRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.item.setVisibility(View.INVISIBLE);
        // animateDismiss passes lastItem only for the highest-index child, so only that child's
        // runnable matches here.
        if (owner.lastItem == owner.item) {
            owner.gridView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
