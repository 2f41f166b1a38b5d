/*
 * Records whether the current gesture is still a plain press, and shows the footer on touch-down
 * if it is GONE.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.MotionEvent;
import android.view.View;

class ArticleQuestionAnswersTouchTracker implements View.OnTouchListener {

    final ArticleQuestionAnswersActivity activity;
    /**
     * Set true on ACTION_DOWN and cleared on the first ACTION_MOVE. Up and cancel leave it
     * unchanged, so it stays true after a tap with no movement.
     */
    boolean touched;

    ArticleQuestionAnswersTouchTracker(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
        touched = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touched = true;

                // show footer buttons when touch down
                if (activity.footerButtonLayout.getVisibility() == View.GONE) {
                    activity.showFooter();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                touched = false;
                break;
            default:
                break;
        }

        // Not consuming the event keeps the view's own touch handling working.
        return false;
    }
}
