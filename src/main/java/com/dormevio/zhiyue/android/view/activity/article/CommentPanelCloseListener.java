/*
 * Retry handler for a failed load: it asks the activity to reload comments, then sets the
 * load-failed holder's state to visible with a true flag.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

class CommentPanelCloseListener implements LoadFailedHandler.GrabCallback {
    final ArticleQuestionAnswersActivity activity;

    CommentPanelCloseListener(ArticleQuestionAnswersActivity questionAnswersActivity) {
        this.activity = questionAnswersActivity;
    }

    @Override
    public void onRetry() {
        this.activity.loadComments();
        this.activity.loadFailedHolder.setState(View.VISIBLE, true);
    }
}
