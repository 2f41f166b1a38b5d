/*
 * Flips the checked state of one product row in the holder's selectedMap, keyed by the row
 * position. The holder then redraws its selection from the map and the item list.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class CheckItemClickListener implements View.OnClickListener {
    final ShopProductListActivity.ProductViewHolder holder;
    final List items;
    /**
     * Key into selectedMap. The map must already hold a Boolean for this key, because the click
     * handler unboxes it without a null check.
     */
    final int position;

    CheckItemClickListener(ShopProductListActivity.ProductViewHolder holder, int position, List items) {
        this.holder = holder;
        this.position = position;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Toggle the selection state of the item at this position
        if (this.holder.selectedMap.get(this.position).booleanValue()) {
            // Both branches call updateSelection with the same arguments after the put, so the
            // redraw sees the new value.
            this.holder.selectedMap.put(this.position, false);
            this.holder.updateSelection(this.holder.selectedMap, this.items);
        } else {
            this.holder.selectedMap.put(this.position, true);
            this.holder.updateSelection(this.holder.selectedMap, this.items);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
