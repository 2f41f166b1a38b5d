/*
 * Lets the coupon list load another page only when neither the refresh host nor the list is
 * refreshing and the footer is not already loading. In that case it calls feedCallback.loadData()
 * and returns true.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class LoadMoreChecker implements LoadMoreListView.OnLoadMoreListener {
    final CouponListViewController holder;
    LoadMoreChecker(CouponListViewController holder) {
        this.holder = holder;
    }
    @Override
    public boolean onLoadMore() {
        if (!holder.refreshHost.isRefreshing() && !holder.listView.isRefreshing() && !holder.listView.isFooterLoading()) {
            holder.feedCallback.loadData();
            return true;
        } else {
            return false;
        }
    }
}
