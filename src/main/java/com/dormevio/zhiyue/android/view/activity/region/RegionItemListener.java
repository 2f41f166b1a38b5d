/*
 * Handles each finished region load for the region panel. It stores the returned page on the panel
 * and ends the adapter's refresh. It then either shows a failure toast or rebuilds the list with a
 * leading ignore-area entry followed by the loaded regions, and sets whether more pages exist.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.RegionDataSource;

import java.util.ArrayList;

/**
 * 区域列表回调
 */
class RegionItemListener implements RegionDataSource.RegionListLoadListener {
    final SecondFilterView.RegionPanel holder;
    final SecondFilterView filterView;

    RegionItemListener(SecondFilterView.RegionPanel holder, SecondFilterView filterView) {
        this.holder = holder;
        this.filterView = filterView;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onLoadFinished(Exception e, PortalRegions data, int offset, boolean reset) {
        // The page is stored before the null check, so a failed load also sets the panel's regions
        // to null.
        holder.regions = data;

        holder.regionAdapter.stopRefresh();
        if (data == null) {
            ToastUtils.show(filterView.context, R.string.get_fail);
        } else {
            ArrayList<PortalRegion> regionItems = new ArrayList<>();
            // The first row is a region with an empty id and the area_ignore label, so each loaded
            // region sits one position after its index in data.
            regionItems.add(new PortalRegion("", filterView.context.getString(R.string.area_ignore)));
            holder.regionAdapter.setData(regionItems);
            holder.regionAdapter.appendData(data.getItems());
            // More pages are offered only when next is present and its long value is positive; a
            // next of 0 ends paging.
            if (data.getNext() != null && data.getLongNext() > 0)
                holder.regionAdapter.setHasMore(true);
            else
                holder.regionAdapter.setHasMore(false);
        }
    }
}
