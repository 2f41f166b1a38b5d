/*
 * Counts closes of the grab dialog. Each close raises the activity's likeCount and stores it in
 * user settings, keyed by article id and the logged-in user's id.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.model.meta.article.ArticleGrabDialog;

class ArticleGrabCloseCallback implements ArticleGrabDialog.CloseActivityCallback {
    final ArticleCommentCallback outer;
    ArticleGrabCloseCallback(ArticleCommentCallback outer){
        this.outer = outer;
    }

    @Override
    public void onCloseActivityDo() {
        // The pre-increment means the stored value already includes this close. For example, 2
        // becomes 3, and 3 is saved.
        ++outer.activity.likeCount;
        outer.activity.zhiyueApplication.getUserSettings().setGrabDialogCloseCount(outer.activity.article.getId(), outer.activity
                .zhiyueApplication.getLoginUser().getUserId(), outer.activity.likeCount);
    }

}
