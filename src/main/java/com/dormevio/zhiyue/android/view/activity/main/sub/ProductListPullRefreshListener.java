/*
 * Handles a pull-to-refresh on the product list for its ProductListController owner: with no
 * load-more running it calls setPullEnabled(false) on the owner's feedCallback, otherwise it
 * completes the refresh at once.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ProductListPullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    ProductListPullRefreshListener(final ProductListController owner){
        this.owner=owner;
    }
    final ProductListController owner;
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // While a load-more is running, a pull ends at once instead of starting a refresh that
        // would overlap it.
        if (!owner.listView.isLoadingMore()) {
            owner.feedCallback.setPullEnabled(false);
        } else {
            owner.onRefreshComplete();
        }
    }
}
