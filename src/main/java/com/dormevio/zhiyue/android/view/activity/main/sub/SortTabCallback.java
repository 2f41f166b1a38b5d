package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.view.activity.main.ForumNavigator;

class SortTabCallback implements SortTabController.SortTabListener {
    final ForumListViewController controller;
    final ForumNavigator listCallback;

    SortTabCallback(ForumListViewController controller, ForumNavigator listCallback) {
        this.controller = controller;
        this.listCallback = listCallback;
    }

    /**
     * Each switch reloads and records where to scroll afterwards. If a load-more is running, the
     * refresh is ended instead and no pending scroll is set.
     */
    @Override
    public void onScrollTop() {
        if (!controller.listView.isLoadingMore()) {
            listCallback.reloadFeed(false);
            controller.pendingScroll = ForumListViewController.PendingScroll.TOP;
            return;
        }
        controller.onRefreshComplete();
    }

    @Override
    public void onScrollKeep() {
        if (!controller.listView.isLoadingMore()) {
            listCallback.reloadFeed(false);
            controller.pendingScroll = ForumListViewController.PendingScroll.KEEP;
            return;
        }
        controller.onRefreshComplete();
    }

    @Override
    public void onScrollOverBodySort() {
        if (!controller.listView.isLoadingMore()) {
            listCallback.reloadFeed(false);
            controller.pendingScroll = ForumListViewController.PendingScroll.OVER_BODY_SORT;
            return;
        }
        controller.onRefreshComplete();
    }
}
