/*
 * Routes the list's load requests to the activity's loader for the current screen. showTag 1 loads
 * joined users, showTag 0 loads agreed users, and any other value does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import java.util.List;

import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;

class AgreeUsersRefreshCallback implements LoadMoreAdapter.ListCallback {
    final ArticleAgreeUsersActivity activity;

    AgreeUsersRefreshCallback(ArticleAgreeUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(boolean append) {
        if (activity.showTag == 1)
            activity.loadLikedUsers(activity.id, true, true);
        else if (activity.showTag == 0)
            activity.loadAgreedUsers(activity.id, true, true);
    }

    @Override
    public void onItemsUpdated(List<Object> list) {
        if (activity.showTag == 1)
            activity.loadLikedUsers(activity.id, false, false);
        else if (activity.showTag == 0)
            activity.loadAgreedUsers(activity.id, false, false);
    }
}
