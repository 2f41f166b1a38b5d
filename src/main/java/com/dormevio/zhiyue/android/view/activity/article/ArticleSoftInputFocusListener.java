/*
 * Switches the window's soft-input mode when the watched view gains or loses focus. The keyboard
 * starts hidden in both cases, but with focus the window pans, and without focus it resizes.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.view.WindowManager;

class ArticleSoftInputFocusListener implements View.OnFocusChangeListener {
    final ArticleForumNewActivity activity;
    ArticleSoftInputFocusListener(ArticleForumNewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Pan mode shifts the window instead of shrinking the layout while this view holds
            // focus.
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } else {
            activity.getWindow()
                    .setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}
