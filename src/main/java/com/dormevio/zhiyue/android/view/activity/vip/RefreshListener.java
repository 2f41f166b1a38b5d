/*
 * Pull-to-refresh handler for the manager's current list. With no load pending it starts a remote
 * load; otherwise it cancels the pending load and ends the spinner, so pulls never stack a second
 * load.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.widget.ListView;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MessageListManager outer;

    RefreshListener(MessageListManager outer) {
        this.outer = outer;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!outer.hasPendingLoad()) {
            outer.loadRemote(ApiCachePolicy.FetchPolicy.REMOTE_FIRST);
        } else {
            outer.destroy();
        }
    }
}
