/*
 * Runs when the user comes back from the grab dialog's share action. It marks the activity as
 * awaiting a share, sets share type 6 and reloads the winners list.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.model.meta.article.ArticleGrabDialog;

class ArticleGrabShareCallback implements ArticleGrabDialog.ShareActionActivityCallback {
    final ArticleCommentCallback outer;
    ArticleGrabShareCallback(ArticleCommentCallback outer){
        this.outer = outer;
    }

    @Override
    public void onBackActivityDo() {
        // Both fields are set before the reload, so they are already in place when it starts.
        outer.activity.awaitingShare = true;
        outer.activity.shareTypeSet = 6;
        outer.activity.loadWinnerList();
    }
}
