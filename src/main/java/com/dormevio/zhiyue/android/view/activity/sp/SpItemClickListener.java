/*
 * Handles a tap on one SpListAdapter item row. It records the tapped position in the outer
 * adapter's selectedIndex, then opens the map detail screen when the adapter shows a map header,
 * or the regular detail screen for a result otherwise. It then logs an action record for the
 * category and item; the NBS enter and exit calls bracket the whole handler.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SpItemClickListener implements View.OnClickListener {
    final SpListAdapter.ItemViewHolder holder;
    final int position;
    final SpItem item;

    SpItemClickListener(SpListAdapter.ItemViewHolder holder, int position, SpItem item) {
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        holder.outer.selectedIndex = position;

        // The map screen receives the whole SpItem and the adapter's typeList. The detail screen
        // receives only the item id, a null list and the adapter's tab index.
        if (holder.outer.showMapHeader) {
            SpMapDetailActivity.start(holder.outer.activity, holder.outer.catId, item,
                    holder.outer.noCategory,
                    holder.outer.showMapHeader,
                    holder.outer.typeList,
                    true);
        } else {
            SpDetailActivity.startForResult(holder.outer.activity,
                    holder.outer.catId,
                    item.getId(),
                    holder.outer.noCategory,
                    holder.outer.showMapHeader,
                    null,
                    true,
                    holder.outer.tabIndex);
        }

        EventTracker.track(ActionRecords.create(holder.outer.catId, item.getId(), ActionRecords.ActionKind.UNKNOW));
        NBSEventTraceEngine.onClickEventExit();
    }
}
