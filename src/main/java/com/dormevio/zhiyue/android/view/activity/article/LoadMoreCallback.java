/*
 * Requests the comment page after the given id when the list asks for more. It returns false and
 * does nothing while a refresh is running.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LoadMoreCallback implements LoadMoreListView.OnLoadMoreListener {

    final CommentListController owner;
    final String next;

    LoadMoreCallback(CommentListController owner, String next) {
        this.owner = owner;
        this.next = next;
    }

    @Override
    public boolean onLoadMore() {
        if (!owner.listView.isRefreshing()) {
            // The refresh listener is removed so that a pull cannot start during the page load.
            // CommentLoadCallback puts it back when the load ends.
            owner.listView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener) null);
            owner.commentService.loadComments(next, owner.filter, null, 0, 1, owner.new CommentLoadCallback(true));
            return true;
        }
        return false;
    }

}
