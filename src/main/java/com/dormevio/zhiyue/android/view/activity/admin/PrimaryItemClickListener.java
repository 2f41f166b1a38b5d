/*
 * Click handler for a primary row. It makes the clicked position the only entry in primarySelected
 * and refreshes the primary list. The rebind in PrimarySortBinder then highlights that row and
 * schedules the sub-list callback.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PrimaryItemClickListener implements View.OnClickListener {
	
	final PrimarySortBinder binder;
	final ItemAdapterBase.BindInfo position;
	PrimaryItemClickListener(PrimarySortBinder binder, ItemAdapterBase.BindInfo position) {
		super();
		this.binder = binder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Clearing first keeps at most one primary position marked true.
		binder.popup.primarySelected.clear();
		binder.popup.primarySelected.put(position.getPosition(), true);
		binder.popup.primarySortAdapter.notifyDataSetChanged();
		NBSEventTraceEngine.onClickEventExit();
	}

}
