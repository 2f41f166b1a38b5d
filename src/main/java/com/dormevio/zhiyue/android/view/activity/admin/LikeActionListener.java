/*
 * Like callback that refreshes the preview's agree-user display after a like completes. onBegin
 * does nothing, and onLikeResult ignores its flag and result and reads the updated article
 * instead.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeManager;

import java.util.List;

class LikeActionListener implements LikeManager.LikeCallback {
    final LikeButtonClickListener parentClickListener;

    LikeActionListener(LikeButtonClickListener parentClickListener) {
        this.parentClickListener = parentClickListener;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onLikeResult(boolean fromBeginTransaction, LikeResult result, Article article) {
        List<AgreeUser> agreeUsers = article.getAgreeUsers();
        parentClickListener.previewActivity.showAgreeUsers(agreeUsers,
                article.getStat().getAgrees());
        // The listener is replaced on each result, so the agree bar opens the users of the article
        // just returned rather than an earlier copy.
        parentClickListener.previewActivity.agreeLayout
                .setOnClickListener(new AgreeUsersClickListener(this, article));
    }
}
