/*
 * Opens the trade-type filter panel of DealDetailActivity. The first click creates the panel from
 * a ViewStub; later clicks only show it again.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;
import android.view.ViewStub;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DealDetailFilterClickListener implements View.OnClickListener {
    final DealDetailActivity activity;

    DealDetailFilterClickListener(DealDetailActivity dealDetailActivity) {
        this.activity = dealDetailActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // mMap is filled by DealDetailCallback, so the panel cannot open until a first page has
        // delivered trade types. This early return still calls onClickEventExit to close the
        // trace.
        if (this.activity.mMap == null || this.activity.mMap.isEmpty()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Inflate the trade type panel on first use
        if (this.activity.filterPanel == null) {
            // A ViewStub can be inflated only once, so the null check on filterPanel limits this
            // to the first click. The inflated panel is then kept and reused.
            this.activity.filterPanel = ((ViewStub) this.activity.findViewById(R.id.vs_add)).inflate();
            // Any touch on the panel hides it again through DealDetailPopupTouchListener.
            this.activity.filterPanel.setOnTouchListener(new DealDetailPopupTouchListener(this));
            GridViewForEmbed gridView = (GridViewForEmbed) this.activity.filterPanel.findViewById(R.id.gvfe_igdd);
            this.activity.typeAdapter = this.activity.new DealDetailAdapter();
            gridView.setAdapter(this.activity.typeAdapter);
        }
        this.activity.filterPanel.setVisibility(View.VISIBLE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
