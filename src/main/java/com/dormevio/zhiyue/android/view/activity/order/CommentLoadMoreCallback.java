/*
 * Loads the next page of comments when the list asks for more, using the id of the last loaded
 * comment as the cursor.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommentLoadMoreCallback implements LoadMoreListView.OnLoadMoreListener {
    final ProductMessageListController controller;
    final String next;

    CommentLoadMoreCallback(ProductMessageListController productMessageListController, String next) {
        this.controller = productMessageListController;
        this.next = next;
    }

    @Override
    public boolean onLoadMore() {
        // Refusing while a pull-to-refresh is running keeps a page load from overlapping a full
        // reload.
        if (this.controller.listView.isRefreshing()) {
            return false;
        }
        // Pull-to-refresh stays off until CommentsLoadCallback restores the listener when the page
        // arrives. Its true flag makes that callback append the page rather than replace the data.
        this.controller.listView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener) null);
        this.controller.commentsFetcher.loadComments(this.next, 0, null, 0, 3, this.controller.new CommentsLoadCallback(true));
        return true;
    }
}
