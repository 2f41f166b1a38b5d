/*
 * Responds to a pull on the coupon list. When the list can't load more, it turns pulling off
 * through the controller's feedCallback; otherwise it ends the refresh at once through
 * onRefreshComplete.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CouponRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final CouponListViewController client;

    CouponRefreshListener(CouponListViewController client) {
        super();
        this.client = client;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!client.listView.canLoadMore()) {
            client.feedCallback.setPullEnabled(false);
        } else {
            client.onRefreshComplete();
        }
    }

}
