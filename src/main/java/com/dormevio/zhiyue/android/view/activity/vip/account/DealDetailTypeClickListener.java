/*
 * Switches DealDetailActivity to the trade type of the clicked grid cell and reloads the detail
 * list from its first page.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DealDetailTypeClickListener implements View.OnClickListener {
    final DealDetailActivity.DealDetailAdapter adapter;

    DealDetailTypeClickListener(DealDetailActivity.DealDetailAdapter dealDetailAdapter) {
        this.adapter = dealDetailAdapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Clicking the cell that is already selected changes nothing and triggers no reload.
        if (this.adapter.outer.selectedTypeView == v) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        int tag = ((Integer) v.getTag()).intValue();
        // This assumes selectedTypeView is already set, and that the clicked view's tag is an
        // Integer whose string form is a key in tradeTypeMetas.
        this.adapter.outer.selectedTypeView.setActivated(false);
        v.setActivated(true);
        this.adapter.outer.tradeType = this.adapter.outer.tradeTypeMetas.get(String.valueOf(tag)).getKey();
        this.adapter.outer.filterPanel.setVisibility(View.GONE);
        // next is reset to "0" before loadMore so that DealDetailCallback replaces the rows
        // instead of appending them.
        this.adapter.outer.next = "0";
        this.adapter.outer.tradeTypeLabel.setText(this.adapter.outer.tradeTypeMetas.get(String.valueOf(tag)).getValue());
        this.adapter.outer.selectedTypeView = v;
        this.adapter.outer.loadMore();
        NBSEventTraceEngine.onClickEventExit();
    }
}
