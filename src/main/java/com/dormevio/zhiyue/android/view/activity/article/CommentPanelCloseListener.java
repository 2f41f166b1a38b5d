package com.dormevio.zhiyue.android.view.activity.article;

class CommentPanelCloseListener implements LoadFailedHandler.GrabCallback {
    final ArticleQuestionAnswersActivity activity;

    CommentPanelCloseListener(ArticleQuestionAnswersActivity questionAnswersActivity) {
        this.activity = questionAnswersActivity;
    }

    @Override
    public void onRetry() {
        // Starts the reload first, then switches the failure holder to state 0.
        this.activity.loadComments();
        this.activity.loadFailedHolder.setState(0, true);
    }
}
