/*
 * Reacts to a creator action reported by the user info view by redrawing the activity's article
 * user info, when that view exists.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.activity.header.UserInfoView;

class ArticleToolPopupCallback implements UserInfoView.CreatorActionListener {

    final ArticleForumActivity activity;

    ArticleToolPopupCallback(ArticleForumActivity articleForumActivity) {
        activity = articleForumActivity;
    }

    @Override
    public void onCreatorAction() {
        // The article user info view may still be null; the refresh is then skipped.
        if (activity.articleUserInfo != null) {
            activity.articleUserInfo.refreshView();
        }
    }
}
