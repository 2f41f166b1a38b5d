/*
 * Opens the detail screen for a tapped item in the collected list and logs the tap as an action
 * record. The row position is stored in the fragment's selectedPosition before the detail screen
 * starts for a result with request code 12, using the fragment's clip id and the item id.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.activity.sp.SpDetailActivity;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ItemClickListener implements View.OnClickListener {
    final MyCollectedSpFragment.ItemHolder holder;
    final int position;
    final SpItem item;

    ItemClickListener(MyCollectedSpFragment.ItemHolder holder, int position, SpItem item) {
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Set before the launch, so the value is already in place by the time any result for this
        // request is delivered.
        holder.fragment.selectedPosition = position;
        SpDetailActivity.startForResult(holder.fragment, holder.fragment.clip.getClipId(), item.getId(), true, false, null, true, 12);
        EventTracker.track(ActionRecords.create(holder.fragment.clip.getClipId(), item.getId(), ActionRecords.ActionKind.UNKNOW));// ActionRecords.ActionKind.UNKNOW：不明类型动作
        NBSEventTraceEngine.onClickEventExit();
    }
}
