package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.ZhiyueScrollView;

/**
 * A pull-to-refresh on the scroll view restarts the barrage.
 */
class ArticleRefreshCallback implements ZhiyueScrollView.RefreshCallback {
    final ArticleForumNewActivity activity;
    ArticleRefreshCallback(ArticleForumNewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.startBarrage();
    }
}
