package com.dormevio.zhiyue.android.view.activity.article.topic;

import java.util.List;

import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;

/**
 * Clears badges on a successful refresh and reports the outcome to the owner.
 */
class ListLoadCallback implements LoadMoreAdapter.ListCallback {
    TopicPageController owner;

    ListLoadCallback(TopicPageController owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore(boolean forward) {
        // Drops any pending message 2 so it cannot fire after the refresh has already finished.
        owner.handler.removeMessages(2);
        BadgeUpdater.clearClipBadge(owner.activity, owner.clipId);
        // the first sort also keeps its own badge
        if (TopicPageController.SORTS.get(0).equals(owner.sort)) {
            BadgeUpdater.clearDefaultSortBadge(owner.activity, owner.clipId);
        }
        // onRefreshFinished is called with true even when forward is false.
        owner.onRefreshFinished(true);
    }

    @Override
    public void onItemsUpdated(List<Object> data) {
        owner.onRefreshFinished(false);
    }
}
