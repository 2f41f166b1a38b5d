/*
 * Shows the comment input on every touch event, not only on press, and never consumes the event.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.MotionEvent;
import android.view.View;

class ArticleTouchHideKeyboardListener implements View.OnTouchListener {
    final ArticleForumNewActivity activity;
    ArticleTouchHideKeyboardListener(ArticleForumNewActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // This runs for down, move and up alike, so one gesture calls it several times.
        activity.showCommentInput();
        return false;
    }
}
