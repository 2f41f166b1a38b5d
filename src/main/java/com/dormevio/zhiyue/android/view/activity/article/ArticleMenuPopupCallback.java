/*
 * Reacts to a creator action reported by the user info view by redrawing the activity's header
 * user info, when that view exists.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.activity.header.UserInfoView;

class ArticleMenuPopupCallback implements UserInfoView.CreatorActionListener {
    final ArticleForumActivity activity;

    ArticleMenuPopupCallback(ArticleForumActivity articleForumActivity) {
        activity = articleForumActivity;
    }

    @Override
    public void onCreatorAction() {
        // The header view may still be null; the refresh is then skipped.
        if (activity.headerUserInfo != null) {
            activity.headerUserInfo.refreshView();
        }
    }
}
