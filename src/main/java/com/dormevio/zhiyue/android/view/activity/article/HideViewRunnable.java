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
        // 4 is View.INVISIBLE, so the view keeps its layout space.
        view.setVisibility(4);
    }
}
