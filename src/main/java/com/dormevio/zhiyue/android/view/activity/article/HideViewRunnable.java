/*
 * Hides the view given at construction when run, so a caller can post it to a handler to hide the
 * view later.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

class HideViewRunnable implements Runnable {

    final ArticleForumNewActivity activity;
    final View view;

    HideViewRunnable(ArticleForumNewActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        // INVISIBLE keeps the view's layout space.
        view.setVisibility(View.INVISIBLE);
    }
}
