/*
 * Reloads the article's comments whenever the comments controller reports a refresh, by calling
 * the activity's loadComments with no extra state passed along.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.activity.article.comment.CommentsController;

class ArticleQuestionAnswersRefreshListener implements CommentsController.OnRefreshListener {

    final ArticleQuestionAnswersActivity activity;

    ArticleQuestionAnswersRefreshListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadComments();
    }
}
