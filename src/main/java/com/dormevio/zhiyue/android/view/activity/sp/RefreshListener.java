/*
 * Starts a full reload when the list is pulled down. It resets the topic page counter to 0 before
 * asking the manager to load the data.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final SaManager manager;

    RefreshListener(SaManager manager) {
        this.manager = manager;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The counter is reset first, so later load-more calls continue from the first page.
        manager.currentPage = 0;
        manager.loadData();
    }
}
