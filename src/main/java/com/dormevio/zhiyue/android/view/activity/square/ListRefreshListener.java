/*
 * Turns a pull-to-refresh gesture into a reload through the controller's main apps callback.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final AppListController controller;

    ListRefreshListener(AppListController controller) {
        this.controller = controller;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!controller.isLoading()) {
            controller.loader.reload(controller.appsListener);
        } else {
            controller.listView.onRefreshComplete();
        }
    }

}
