/*
 * A Runnable holding the activity; run calls commentsController.updateState(2), so whatever posts
 * it decides when the comments controller switches to that state.
 */
package com.dormevio.zhiyue.android.view.activity.article;

class ArticleQuestionAnswersRefreshRunnable implements Runnable {
    final ArticleQuestionAnswersActivity activity;

    ArticleQuestionAnswersRefreshRunnable(ArticleQuestionAnswersActivity questionAnswersActivity) {
        this.activity = questionAnswersActivity;
    }

    @Override
    public void run() {
        // Same as the other refresh runnable: sets the comments controller to state 2.
        this.activity.commentsController.updateState(2);
    }
}
