/*
 * Handles the article refresh query for ArticleQuestionAnswersActivity. onBegin flags a first load
 * and shows loading, and handle passes the cast result to onRefreshResult. That method stops
 * loading, then either shows an error and possibly the load-failed placeholder, or carries the pin
 * over, stores the article, creator and stats, and rebinds the holder, article data and comments.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.TraceUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * Reloads the article and its comments and binds the fresh data to the activity's views.
 */
class ArticleQuestionAnswersLoadCallback implements AsyncQueryTask.QueryCallback {
    final ArticleQuestionAnswersActivity activity;

    ArticleQuestionAnswersLoadCallback(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onBegin() {
        // Marks the load as the first one and shows loading on both the article view and comments.
        activity.firstLoad = true;
        activity.articleHolder.setLoading(true);
        activity.commentsController.setLoading(true);
    }

    @Override
    public void handle(Exception e, Object result, int taskId) {
        // The cast fails with ClassCastException for any non-Article result; taskId is passed on
        // but not read.
        onRefreshResult(e, (Article) result, taskId);
    }

    public void onRefreshResult(Exception e, Article result, int taskId) {
        // The tracer begun here is ended only after a successful bind below.
        TraceUtils.beginTracer("ArticleForumActivity_reFresh");
        // Nothing is touched once the activity is finishing, so no view is updated after it
        // closes.
        if (activity.getActivity().isFinishing()) {
            return;
        }

        // Both loading indicators are cleared before any branch, on failure as well as success.
        activity.articleHolder.setLoading(false);
        activity.commentsController.finishLoading();

        if (e != null) {
            activity.showErrorMessage(e.getMessage());

            // The failure placeholder appears only when no article content is already shown, so
            // cached content stays visible after an error.
            if (activity.article.isContentEmpty()) {
                activity.loadFailedHolder.setState(View.VISIBLE, false);
            }

        } else {
            if (result == null) {
                // A null result with no exception shows load_data_failed and follows the same
                // empty-content rule as an error.
                activity.showErrorRes(R.string.load_data_failed);

                if (activity.article.isContentEmpty()) {
                    activity.loadFailedHolder.setState(View.VISIBLE, false);
                }

            } else {

                // The pin state is copied from the old article because the refreshed one does not
                // keep it.
                if (activity.article != null) {
                    // 保持置顶状态
                    result.setPin(activity.article.getPin());
                    activity.article = result;
                    // activity.article is replaced and the follow button refreshed only when an
                    // article was already held; with none, the new result is not assigned to it
                    // here.
                    activity.updateFollowButton();
                }

                // Creator and stats are cached on the activity for later use, such as opening the
                // author's profile.
                activity.cardAtom.setArticle(result);
                // These are set whether or not an old article existed.
                activity.articleCreator = result.getCreator();
                activity.articleStat = result.getStat();
                activity.userStat = result.getUserStat();

                activity.articleHolder.setData(result, result.getContent());
                // Passing a null bundle makes the activity rebuild its data from the new article,
                // not from saved state.
                activity.setArticleData((Bundle) null);
                // Comments come from the refreshed article's cmts and replace the list shown
                // before.
                activity.commentsController.setComments(result.getCmts());
                TraceUtils.endTracer("ArticleForumActivity_reFresh");
            }
        }
    }
}
