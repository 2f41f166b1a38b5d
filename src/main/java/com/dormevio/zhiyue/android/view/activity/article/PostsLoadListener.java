/*
 * Connects list events to the activity: reaching the end loads more with load(true), and any item
 * update calls load(false). The manual flag and the items are not used.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import java.util.List;

import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;

class PostsLoadListener implements LoadMoreAdapter.ListCallback {
    final ArticlePostsListActivity activity;

    PostsLoadListener(final ArticlePostsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(boolean manual) {
        activity.load(true);
    }

    @Override
    public void onItemsUpdated(List<Object> items) {
        activity.load(false);
    }
}
