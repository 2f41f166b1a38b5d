/*
 * Starts fetching the next page of regions when the list asks for more, unless a load-more or a
 * refresh is already running.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class LoadMoreRegionListener implements LoadMoreListView.OnLoadMoreListener {

    final RegionListController controller;

    LoadMoreRegionListener(RegionListController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onLoadMore() {
        // Returning false tells the list no load was started; otherwise the controller's current
        // regions and location go to the data source with a fresh load callback.
        if (!controller.isLoadingMore() && !controller.isRefreshing()) {
            controller.regionService.loadMoreRegions(controller.appId,
                    controller.location, controller.regions,
                    controller.new RegionLoadCallback());
            return true;
        }
        return false;
    }
}
