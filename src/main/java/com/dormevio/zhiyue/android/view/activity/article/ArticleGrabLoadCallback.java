/*
 * Callback for the grab article query on ArticleForumNewActivity. onBegin stops the barrage, puts
 * article and comments into loading and hides the header. handleArticleResult restores the header,
 * ends loading, then either reports the failure or copies the article, its creator and stats into
 * the activity, grants delete rights where allowed and rebinds the article, grab info and failed
 * view.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * Loads the article. It clears the views on begin and fills them from the result.
 */
class ArticleGrabLoadCallback implements AsyncQueryTask.QueryCallback {
    final ArticleForumNewActivity activity;
    ArticleGrabLoadCallback(ArticleForumNewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        // The barrage stops and both views show loading while the request runs.
        activity.stopBarrage();
        activity.articleHolder.setLoading(true);
        activity.commentList.setLoading(true);
        activity.headerView.setVisibility(View.GONE);
    }

    @Override
    public void handle(Exception e, Object result, int code) {
        // The cast throws ClassCastException for any result that is not an Article.
        handleArticleResult(e, (Article) result, code);
    }

    public void handleArticleResult(Exception e, Article result, int code){
        // The header is shown again before the finishing check, so it is not left hidden.
        activity.headerView.setVisibility(View.VISIBLE);
        // If the activity is finishing, every later view update is skipped.
        if (activity.getActivity().isFinishing()) {
            return;
        }
        activity.articleHolder.setLoading(false);
        // loadFinished ends the comment list loading that onBegin started with setLoading(true).
        activity.commentList.loadFinished();

        if (e != null) {
            activity.showToastText(e.getMessage());
            // On failure the load-failed view appears only when no content is shown yet. Content
            // already on screen stays.
            if (activity.article.isContentEmpty()) {
                activity.grabLoadFailedView.setState(View.VISIBLE, false);
            }
        } else if (result == null) {
            // A null result without an exception toasts load_data_failed and follows the same
            // empty-content rule as an error.
            activity.showToastRes(R.string.load_data_failed);
            if (activity.article.isContentEmpty()) {
                activity.grabLoadFailedView.setState(View.VISIBLE, false);
            }
        } else {
            // Every field below is replaced from the new result. activity.article is assigned
            // after updateArticle and setArticle.
            activity.grabEndTime = result.getStartTime();
            activity.updateArticle(result);
            activity.cardAtom.setArticle(result);
            activity.article = result;
            activity.articleAuthor = result.getCreator();
            activity.userStat = result.getUserStat();
            activity.stat = result.getStat();

            // admins and the article's author may manage it
            User user = activity.zhiyueModel.getUser();
            // Admins and the article's creator get manage rights. This only ever sets true and
            // never clears it.
            if (activity.article != null && user != null
                    && (user.isAdmin() || (activity.articleAuthor != null
                    && StringUtils.equals(user.getId(), activity.articleAuthor.getUserId())))) {
                // For example, a non-admin user whose id equals the creator's userId passes
                // through the second branch; with a null creator only an admin passes.
                activity.moreDialogHelper.setDeletable(true);
            }

            activity.articleHolder.setData(result, result.getContent());
            activity.bindArticleData();
            // lay_grab is looked up inside the header view, so bindGrabInfo receives that child of
            // the header.
            View layGrab = activity.headerView.findViewById(R.id.lay_grab);
            activity.bindGrabInfo(layGrab, result);
            // The failed view is hidden only when a load succeeds.
            activity.grabLoadFailedView.setState(View.GONE, false);
        }
    }
}
