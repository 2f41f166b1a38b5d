/*
 * Waits 500 ms after a share action reports back, then shows any reward and reloads the winner
 * list through RewardShareRunnable.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.os.Handler;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class RewardShareListener implements com.dormevio.zhiyue.android.utils.share.ShareHelper.ActionCallback {
    final ArticleForumNewActivity activity;

    RewardShareListener(ArticleForumNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(ActionMessage actionMessage) {
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new RewardShareRunnable(this, actionMessage), 500);
    }
}
