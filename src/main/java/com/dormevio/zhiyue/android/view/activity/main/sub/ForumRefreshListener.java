/*
 * Reacts to a user pull on the list.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ForumRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ForumListViewController controller;

    ForumRefreshListener(ForumListViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull during a load-more is abandoned at once through onRefreshComplete; otherwise
        // further pulls are disabled on the navigator.
        if (this.controller.listView.isLoadingMore()) {
            this.controller.onRefreshComplete();
            return;
        }
        this.controller.listCallback.setPullEnabled(false);
    }
}
