/*
 * Reloads the region list on a pull-to-refresh gesture; whether location is used is fixed when the
 * listener is created.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final RegionListController controller;
    final boolean useLocation;

    PullRefreshListener(RegionListController controller, boolean useLocation) {
        this.controller = controller;
        this.useLocation = useLocation;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A refresh pulled during a load-more is not run; destroy only completes the refresh so
        // the list leaves its refreshing state.
        if (!controller.isLoadingMore()) {
            controller.loadRegions(useLocation);
        } else {
            controller.destroy();
        }
    }
}
