/*
 * Single-selection handler for a region row. On a tap it moves the adapter's selection state from
 * the previous row to this one and asks the adapter to redraw. That state is the check icon, the
 * selected row view, the name view and the region id. It lives on the row holder's adapter, so
 * every row's listener reads and writes the same fields.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegionCheckItemClickListener implements View.OnClickListener {
    /**
     * Supplies this row's views and, through its adapter field, the selection state that all rows
     * share.
     */
    final RegionAdapter.RegionViewHolder viewHolder;
    final PortalRegion region;
    RegionCheckItemClickListener(RegionAdapter.RegionViewHolder viewHolder, PortalRegion region){
        this.viewHolder = viewHolder;
        this.region = region;
    }
	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// A blank app id, or a tap on the row that is already selected, does nothing.
		if(StringUtils.isBlank(region.getAppId())
				|| (this.viewHolder.adapter.selectedItem != null && this.viewHolder.adapter.selectedItem == this.viewHolder.moveArea))
		{
			// Exit is also called before the early return, so every enter call stays paired with
			// an exit.
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		
        // The previous selection is cleared first: its check icon is hidden and
        // its name turns black. Then this row's views and region id are stored and the list is
        // redrawn.
        if (this.viewHolder.adapter.checkedIcon != null) {
            this.viewHolder.adapter.checkedIcon.setVisibility(View.GONE);
        }
        if (this.viewHolder.adapter.selectedName != null) {
            this.viewHolder.adapter.selectedName.setTextColor(this.viewHolder.adapter.activity.getResources().getColor(R.color.font_black));
        }
        this.viewHolder.adapter.checkedIcon = this.viewHolder.checkedImage;
        // selectedItem holds this row's moveArea view, which the repeat-tap check compares by
        // identity on the next click.
        this.viewHolder.adapter.selectedItem = this.viewHolder.moveArea;
        this.viewHolder.adapter.selectedName = this.viewHolder.name;
        this.viewHolder.adapter.selectedRegionId = this.region.getId();
        this.viewHolder.adapter.notifyDataSetChanged();
		NBSEventTraceEngine.onClickEventExit();
	}

}
