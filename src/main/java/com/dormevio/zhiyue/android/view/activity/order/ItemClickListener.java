/*
 * Row click handler for list entries below the header; it forwards the view, its comment and its
 * position to the adapter's item listener, inside click trace calls.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ItemClickListener implements View.OnClickListener
{
	final ProductMessageAdapter adapter;
	final int position;
	ItemClickListener(ProductMessageAdapter adapter,int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Positions count the header as row 0, so row n maps to visibleMessages index n-1. For
		// example, row 3 reports the comment at index 2.
		adapter.itemListener.onItemClick(v, adapter.visibleMessages.get(position-1), position);
		NBSEventTraceEngine.onClickEventExit();
	}

}
