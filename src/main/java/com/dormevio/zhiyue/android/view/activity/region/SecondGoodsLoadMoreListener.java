/*
 * Asks the activity for the next page when the list reaches its end, unless a load-more or a
 * refresh is already running.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class SecondGoodsLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final SecondGoodsListActivity.GoodsListAdapter adapter;

    SecondGoodsLoadMoreListener(SecondGoodsListActivity.GoodsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLoadMore() {
        if (this.adapter.isLoadingMore() || this.adapter.activity.isRefreshing()) {
            // false reports that no load was started; true after loadData(false) reports that one
            // was.
            return false;
        }
        this.adapter.activity.loadData(false);
        return true;
    }
}
