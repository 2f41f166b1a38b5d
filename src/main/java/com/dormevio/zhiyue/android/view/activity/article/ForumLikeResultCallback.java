/*
 * Plugged into AreaLikeController through LikeClickListener; onBegin does nothing, and
 * onLikeResult passes the liked article's agree users and agree count to the outer activity's
 * showAgreeUsers.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.article.likeview.AreaLikeController;

/**
 * Rebinds the forum article's agree-user strip after a like request finishes.
 */
class ForumLikeResultCallback implements AreaLikeController.LikeCallback {
    final LikeClickListener outer;

    ForumLikeResultCallback(LikeClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onLikeResult(boolean successful, LikeResult likeResult, Article likedArticle) {
        // Runs whatever successful says, so a failed like still rebinds from likedArticle.
        outer.activity.showAgreeUsers(likedArticle.getAgreeUsers(), likedArticle.getStat().getAgrees());
    }
}
