/*
 * Turns sort tab actions into a pending scroll for the next data update on the controller.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.view.activity.main.ArticleNavigator;

class SortTabCallback implements ColumnTagController.SortTabListener {
    final ForumListViewController controller;
    final ArticleNavigator listCallback;

    SortTabCallback(ForumListViewController controller, ArticleNavigator listCallback) {
        this.controller = controller;
        this.listCallback = listCallback;
    }

    /**
     * All three handlers follow the same pattern. If no load-more is running, pull is disabled on
     * the navigator and a pendingScroll is set, which updateLinkData applies later. If a load-more
     * is running, no scroll is stored and the refresh state is ended instead.
     */
    @Override
    public void onTabRefresh() {
        if (!controller.listView.isLoadingMore()) {
            listCallback.setPullEnabled(false);
            // A tab refresh sends the list back to row 0 once new data arrives.
            controller.pendingScroll = ForumListViewController.PendingScroll.TOP;
            return;
        }
        controller.onRefreshComplete();
    }

    @Override
    public void onStickyTabSelected() {
        if (!controller.listView.isLoadingMore()) {
            listCallback.setPullEnabled(false);
            // KEEP leaves the list where it is when the data arrives.
            controller.pendingScroll = ForumListViewController.PendingScroll.KEEP;
            return;
        }
        controller.onRefreshComplete();
    }

    @Override
    public void onHeaderTabSelected() {
        if (!controller.listView.isLoadingMore()) {
            listCallback.setPullEnabled(false);
            // Selecting from the header jumps to row 3 after the update.
            controller.pendingScroll = ForumListViewController.PendingScroll.OVER_BODY_SORT;
            return;
        }
        controller.onRefreshComplete();
    }
}
