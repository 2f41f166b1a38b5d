/*
 * Connects the list's load requests to the activity's loadUsers for the current id.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;

import java.util.List;

/**
 * A pull to refresh reloads from the first page; scrolling down loads the next one.
 */
class SharedUsersLoadListener implements LoadMoreAdapter.ListCallback {
    final HelpArticleUsersActivity activity;

    SharedUsersLoadListener(HelpArticleUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(boolean forward) {
        // The forward flag is passed on unchanged, together with the activity's id.
        activity.loadUsers(activity.id, forward);
    }

    /**
     * Item updates need no action here.
     */
    @Override
    public void onItemsUpdated(List<Object> items) {
    }
}
