/*
 * Click listener bound to one list position that forwards each click to the adapter's feedSource
 * item handler, bracketed by click-trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ItemClickListener implements View.OnClickListener {
	final SecondHandAdapter holder;
	final int position;

	ItemClickListener(SecondHandAdapter adapter, int position) {
		holder = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		holder.feedSource.onItemClick(position);
		NBSEventTraceEngine.onClickEventExit();
	}
}
