/*
 * All state lives on the RegionLoadListener binder, which every row's listener shares:
 * holder.anchorView tracks the highlighted row view and holder.position holds the chosen index.
 * Order within onClick matters. The new row is highlighted first, the old anchor is cleared only
 * when it is a different view, and then the anchor is replaced.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Handles a tap on a region row. It highlights the row, clears the old anchor, reports the region
 * to itab3, closes the filter and saves the position.
 */
@NBSInstrumented
class RegionFilterItemClickListener implements View.OnClickListener {
    final RegionLoadListener binder;
    final PortalRegion region;
    /**
     * getPosition is read at click time, not at construction, so the saved position is whatever
     * the bind info holds when the row is tapped.
     */
    final ItemAdapterBase.BindInfo positionHolder;

    RegionFilterItemClickListener(RegionLoadListener binder, PortalRegion region, ItemAdapterBase.BindInfo positionHolder) {
        this.binder = binder;
        this.region = region;
        this.positionHolder = positionHolder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The arrow toggles instead of being set, so tapping the same row again turns its arrow
        // off while both texts stay highlighted.
        v.findViewById(R.id.view_arrow).setSelected(!v.findViewById(R.id.view_arrow).isSelected());
        v.findViewById(R.id.tv_isrl_title).setSelected(true);
        v.findViewById(R.id.tv_isrl_sub).setSelected(true);

        // Skipped for a repeat tap on the same row, because clearing here would undo the highlight
        // just applied.
        if (binder.holder.anchorView != null && binder.holder.anchorView != v) {
            binder.holder.anchorView.findViewById(R.id.view_arrow).setSelected(false);
            binder.holder.anchorView.findViewById(R.id.tv_isrl_title).setSelected(false);
            binder.holder.anchorView.findViewById(R.id.tv_isrl_sub).setSelected(false);
        }
        // The anchor is stored even on a repeat tap, so the next tap on another row knows which
        // view to clear.
        binder.holder.anchorView = v;

        // With no itab3 attached the region is not reported, but the row is still highlighted, the
        // holder hidden and the position saved.
        if (binder.filterView.itab3 != null)
            binder.filterView.itab3.switch3(region.getId(), region.getName());

        binder.holder.hide();

        // RegionLoadListener compares against this position when it rebinds rows.
        binder.holder.position = positionHolder.getPosition();
        NBSEventTraceEngine.onClickEventExit();
    }
}
