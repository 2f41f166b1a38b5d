/*
 * Turns a pull-to-refresh gesture into a fresh load of the goods list.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GoodsListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final SecondGoodsListActivity activity;

    GoodsListRefreshListener(SecondGoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // While a load is already running, the pull indicator is closed at once instead of
        // starting a second request.
        if (!activity.listView.isLoading())
            activity.loadData(true);
        else
            activity.completeRefresh();
    }
}
