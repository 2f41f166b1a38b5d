/*
 * Runnable that, when run, moves the activity's comments controller into state 2 and holds no
 * state beyond the activity reference.
 */
package com.dormevio.zhiyue.android.view.activity.article;

class ArticleRefreshRunnable implements Runnable {
    final ArticleQuestionAnswersActivity activity;

    ArticleRefreshRunnable(ArticleQuestionAnswersActivity questionAnswersActivity) {
        this.activity = questionAnswersActivity;
    }

    @Override
    public void run() {
        this.activity.commentsController.updateState(2);
    }
}
