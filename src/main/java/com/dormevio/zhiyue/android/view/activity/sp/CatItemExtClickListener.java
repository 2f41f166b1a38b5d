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
		// The selection is recorded before the select call, so the adapter sees the new index.
		holder.adapter.selectedIndex = index;
		// The item must be an SpCatItemExt, or the cast throws.
		CatItemAdapter.selectCatItemExt(holder.adapter, (SpCatItemExt) item);
		NBSEventTraceEngine.onClickEventExit();
	}
}
