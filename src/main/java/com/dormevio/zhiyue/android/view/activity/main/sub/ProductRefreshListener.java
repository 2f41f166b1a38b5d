/*
 * Reacts to a pull-to-refresh gesture on the product list by reading the shared controller's list
 * state.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

// 下拉刷新监听, 正在加载更多时直接结束刷新
class ProductRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ProductClipListController controller;

    ProductRefreshListener(ProductClipListController controller) {
        this.controller = controller;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!controller.listView.isLoadingMore()) {
            // No load-more is running, so pulling is switched off on the navigator for now.
            controller.navigator.setPullEnabled(false);
        } else {
            controller.onRefreshComplete();
        }
    }
}
