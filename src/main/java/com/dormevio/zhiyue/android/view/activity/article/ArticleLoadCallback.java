/*
 * Receives the result of the asynchronous article query and pushes it into ArticleForumActivity's
 * fields and views. onBegin sets firstLoad and puts both the article holder and the comment list
 * into loading state. handle casts the raw result to Article and delegates to handleLoadResult,
 * which clears the loading state and then does one of three things: reports an exception, reports
 * a null result, or replaces the activity's article and refreshes the card, creator, stats, body
 * and comments from it. Nothing is updated while the activity is finishing.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.TraceUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ArticleLoadCallback implements AsyncQueryTask.QueryCallback {
    final ArticleForumActivity activity;

    ArticleLoadCallback(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        this.activity.firstLoad = true;
        this.activity.articleHolder.setLoading(true);
        this.activity.commentList.setLoading(true);
    }

    public void handleLoadResult(Exception e, Article article, int taskId) {
        TraceUtils.beginTracer("ArticleForumActivity_reFresh");
        // When the activity is finishing the whole body is skipped, so the loading flags set in
        // onBegin also stay as they are.
        if (!this.activity.getActivity().isFinishing()) {
            this.activity.articleHolder.setLoading(false);
            this.activity.commentList.loadFinished();
            if (e != null) {
                this.activity.showMessage(e.getMessage());
                // The failed-load view appears only when no article content is shown yet, so an
                // error during a later refresh keeps the article already on screen.
                if (this.activity.article.isContentEmpty()) {
                    this.activity.loadFailedView.setState(View.VISIBLE,
                            false);
                }
            } else if (article == null) {
                this.activity.showMessageRes(R.string.load_data_failed);
                if (this.activity.article.isContentEmpty()) {
                    this.activity.loadFailedView.setState(View.VISIBLE,
                            false);
                }
            } else {
                // keep the pin state of the article shown so far
                if (this.activity.article != null) {
                    article.setPin(this.activity.article.getPin());
                }
                this.activity.article = article;
                this.activity.cardAtom.setArticle(article);
                this.activity.creatorInfo = article.getCreator();
                this.activity.articleStat = article.getStat();
                this.activity.userStat = article.getUserStat();
                this.activity.articleHolder.setData(article, article.getContent());
                this.activity.setArticleData((Bundle) null);
                this.activity.commentList.setComments(article.getCmts());
                TraceUtils.endTracer("ArticleForumActivity_reFresh");
            }
        }
    }

    @Override
    public void handle(Exception e, Object result, int taskId) {
        // Unchecked cast: a result that is not an Article throws ClassCastException here, before
        // handleLoadResult runs.
        handleLoadResult(e, (Article) result, taskId);
    }
}
