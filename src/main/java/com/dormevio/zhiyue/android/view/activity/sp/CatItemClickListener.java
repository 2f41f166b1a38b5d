/*
 * Handles a tap on a category item. It sets the adapter's selected position to this item's index,
 * then asks the adapter to open the category's feed.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCatItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CatItemClickListener implements View.OnClickListener {

	CatItemClickListener(CatItemAdapter.CatItemHolder holder, int index, SpCatItem item) {
		this.holder = holder;
		this.index = index;
		this.item = item;
	}

	final CatItemAdapter.CatItemHolder holder;
	final int index;
	final SpCatItem item;

	@Override
	public void onClick(View view) {
		// The trace enter and exit calls must stay paired around the handler body so every click
		// event is closed.
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// The selection is stored first so the feed opens with the new index stored.
		holder.adapter.selectedPosition = index;
		holder.adapter.openCatFeed(item);
		NBSEventTraceEngine.onClickEventExit();
	}
}
