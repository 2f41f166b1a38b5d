/*
 * Handles a tap on an extended category item. It records the item's index as selected, then opens
 * the adapter's extended feed for it.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCatItem;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatItemExt;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CatItemExtClickListener implements View.OnClickListener {

	CatItemExtClickListener(CatItemAdapter.CatItemHolder holder, int index, SpCatItem item) {
		this.holder = holder;
		this.index = index;
		this.item = item;
	}

	final CatItemAdapter.CatItemHolder holder;
	final int index;
	final SpCatItem item;

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// The selection is recorded before the feed opens, so the adapter keeps the new index.
		holder.adapter.selectedPosition = index;
		// The item is cast to SpCatItemExt. This listener must only be attached to items of that
		// type, or the click throws ClassCastException.
		holder.adapter.openExtFeed((SpCatItemExt) item);
		NBSEventTraceEngine.onClickEventExit();
	}
}
