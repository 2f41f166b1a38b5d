/*
 * Connects the list's load-more request to the MessageListManager's loader. It asks for the next
 * page for the manager's userId and type, with a new LoadCallback bound to that same type.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class MessageListLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final MessageListManager outer;

    MessageListLoadMoreListener(MessageListManager outer) {
        this.outer = outer;
    }

    @Override
    public boolean onLoadMore() {
        boolean ok = false;
        // The next page starts only when no load or refresh is running. The return value reports
        // whether a request was started.
        if (!outer.hasPendingLoad() && !outer.isRefreshing()) {
            // The type is read when the request starts, and the same value goes to both the loader
            // and the callback.
            outer.loader.loadMore(outer.userId, outer.type, outer.new LoadCallback(outer.type));
            ok = true;
        }

        return ok;
    }
}
