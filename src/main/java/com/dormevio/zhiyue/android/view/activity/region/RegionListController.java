/*
 * Drives the loading of a region list into a LoadMoreListView through a RegionDataSource. The
 * constructor wires the pull-to-refresh and scroll listeners and starts the first load at once.
 * Every load reports through a RegionLoadCallback, which toggles the loading and content views,
 * passes results or errors to the RegionListListener, and decides whether more pages can be
 * loaded.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.RegionDataSource;

public class RegionListController {

    public interface RegionListListener {

        public void onRegionsLoaded(PortalRegions regions, boolean isFirstPage);

        public void onLoadFailed(String error);

    }

    final ZhiyueModel zhiyueModel;
    final ZhiyueApplication application;
    final LoadMoreListView listView;
    final RegionDataSource regionService;
    final RegionListListener listener;
    final String appId;
    final View loadingView;

    /**
     * Holds the latest successfully loaded page and is passed back to the data source when loading
     * more; it is null before the first success.
     */
    PortalRegions regions = null;
    String location;
    View contentView;

    public RegionListController(ZhiyueModel zhiyueModel,
                                ZhiyueApplication application, LoadMoreListView listView,
                                View contentView,View loadingView, String appId, String location, RegionListListener listener) {
        this.zhiyueModel = zhiyueModel;
        this.application = application;
        this.listView = listView;
        this.contentView = contentView;
        this.loadingView=loadingView;
        this.regionService = new RegionDataSource(zhiyueModel, application);
        this.listener = listener;
        this.appId = appId;
        this.location = location;

        // 是否允许定位
        boolean showLocation = application.getUserSettings().isLocationAllowed(
                application.getAppDeviceId());

        // The listeners are set before the first load, so a pull or scroll during that load is
        // handled; the location flag is read once here and kept for every later refresh.
        this.listView.setOnRefreshListener(new PullRefreshListener(this, showLocation));
        this.listView.setOnScrollListener(new GlideScrollListener(this));
        loadRegions(showLocation);
    }

    private void updateLoadMoreState(boolean isFirstPage) {
    // After a first page, a load-more listener is installed; after any later page, the list is
    // marked as having no more data.
    if (!isFirstPage) {
            this.listView.setNoMoreData();
        }else {
            // new load more
            this.listView.setMore(new LoadMoreRegionListener(this));
    }
}

    public void loadRegions(boolean showLocation) {
        // When location is not allowed, an empty string is sent in place of the stored location.
        if (showLocation) {
            regionService.loadRegions(appId, location,
                    new RegionLoadCallback(), showLocation);
        } else {
            regionService.loadRegions(appId, "",
                    new RegionLoadCallback(), showLocation);
        }
    }

    // 恢复正常状态
    private void finishRefreshing() {
        if (isRefreshing())
            listView.onRefreshComplete();
    }

    class RegionLoadCallback implements RegionDataSource.RegionListLoadListener {
        @Override
        public void onBegin() {
            listView.setLoadingData();
            if (contentView != null) contentView.setVisibility(View.GONE);
            if (loadingView != null) loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadFinished(Exception e, PortalRegions regions, int returnNum, boolean isFirstPage) {
            if (e != null) {
                listener.onLoadFailed(e.getMessage());
            } else {
                listener.onRegionsLoaded(regions, isFirstPage);
                // The listener is notified before the stored page is replaced.
                RegionListController.this.regions = regions;
                updateLoadMoreState(isFirstPage);
            }
            // Runs for success and failure alike, so the list always leaves its refreshing state
            // and the content view is shown again.
            finishRefreshing();
            if (loadingView != null) loadingView.setVisibility(View.GONE);
            if (contentView != null) contentView.setVisibility(View.VISIBLE);
        }

    }


    final boolean isLoadingMore() {
        return listView.isLoadingMore();
    }

    final boolean isRefreshing() {
        return listView.isRefreshing();
    }

    /**
     * Only ends any ongoing refresh; nothing else is released.
     */
    final void destroy() {
        finishRefreshing();
    }
}
