/*
 * Shows the activity's footer buttons on touch-down when the footer layout is GONE, and does
 * nothing for other actions.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.MotionEvent;
import android.view.View;

class ArticleQuestionAnswersTouchListener implements View.OnTouchListener {

    final ArticleQuestionAnswersActivity activity;

    ArticleQuestionAnswersTouchListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (activity.footerButtonLayout.getVisibility() == View.GONE) {
                activity.showFooter();
            }
        }

        // Returning false leaves the event unconsumed, so the view's own scrolling and click
        // handling still run.
        return false;
    }
}
