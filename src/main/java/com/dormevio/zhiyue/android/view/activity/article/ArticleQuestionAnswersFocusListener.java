/*
 * Changes the window's soft input mode as the watched view gains or loses focus: pan while it has
 * focus, resize while it does not. Both modes keep the keyboard-hidden state flag.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.view.WindowManager;

class ArticleQuestionAnswersFocusListener implements View.OnFocusChangeListener {

    final ArticleQuestionAnswersActivity activity;

    ArticleQuestionAnswersFocusListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Pan moves the window instead of resizing the layout, so the focused field stays in
            // view without a relayout.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } else {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }
}
