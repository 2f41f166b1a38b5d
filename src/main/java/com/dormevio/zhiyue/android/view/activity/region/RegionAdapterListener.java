/*
 * Connects the region list's load-more adapter to the panel's regionLoader, passing the app id, an
 * empty string and the shared load callback on each request.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.order.RegionDataSource;

import java.util.List;

class RegionAdapterListener implements LoadMoreAdapter.ListCallback {
    final SecondFilterView.RegionPanel holder;
    final SecondFilterView filterView;
    final RegionDataSource.RegionListLoadListener callback;

    RegionAdapterListener(SecondFilterView.RegionPanel holder, SecondFilterView filterView,
            RegionDataSource.RegionListLoadListener callback) {
        this.holder = holder;
        this.filterView = filterView;
        this.callback = callback;
    }

    @Override
    public void onLoadMore(boolean userInput) {
        // A load-more request from the adapter calls loadRegions with false as its final flag.
        holder.regionLoader.loadRegions(ZhiyueApplication.getInstance().getAppId(), "", callback, false);
    }

    @Override
    public void onItemsUpdated(List<Object> newItems) {
        // holder.regions is the page most recently stored by RegionItemListener.onLoadFinished,
        // and is null after a failed load.
        holder.regionLoader.loadMoreRegions(ZhiyueApplication.getInstance().getAppId(), "", holder.regions, callback);
    }
}
