/*
 * Receives the outcome of a like request and rebinds the activity's agreeing users and agree count
 * from the liked article.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.article.likeview.AreaLikeController;

import java.util.List;

class ArticleLikeResultCallback implements AreaLikeController.LikeCallback {
    final ArticleLikeClickListener outer;
    ArticleLikeResultCallback(ArticleLikeClickListener outer){
        this.outer = outer;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onLikeResult(boolean successful, LikeResult likeResult, Article likedArticle) {
        // Users are rebound from likedArticle whatever the outcome, so likedArticle and its stats
        // must be non-null for every result.
        List<AgreeUser> agreeusers = likedArticle.getAgreeUsers();
        outer.activity.bindAgreeUsers(agreeusers,
                likedArticle.getStat().getAgrees(), 6);
    }
}
