/*
 * Receives the result of one region search and loads it into the dialog's list adapter. The append
 * flag chosen when the search started is passed to updateRegions. onBegin does nothing, and the
 * exception, page index and load-more arguments are never read.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.view.order.RegionDataSource;

class RegionSearchCallback implements RegionDataSource.SearchCallback {
    final RegionSearchDialog owner;
    final RegionListAdapter listAdapter;
    final boolean append;

    RegionSearchCallback(RegionSearchDialog owner, RegionListAdapter listAdapter, boolean append) {
        this.owner = owner;
        this.listAdapter = listAdapter;
        this.append = append;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onResult(Exception e, PortalRegions result, int pageIndex, boolean loadMore) {
        // Leaves the list as it is when no result came back.
        if (result == null) {
            return;
        }
        this.listAdapter.updateRegions(result.getItems(), this.append);
        this.listAdapter.notifyDataSetChanged();
    }
}
