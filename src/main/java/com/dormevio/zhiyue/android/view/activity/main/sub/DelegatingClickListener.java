/*
 * Click listener that wraps another listener between click-trace enter and exit calls; when the
 * wrapped listener is null, the click is still traced but does nothing else.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DelegatingClickListener implements View.OnClickListener {
	final SecondHandAdapter holder;
	final View.OnClickListener clickListener;

	DelegatingClickListener(SecondHandAdapter adapter, View.OnClickListener l) {
		holder = adapter;
		clickListener = l;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (clickListener != null)
			clickListener.onClick(v);
		NBSEventTraceEngine.onClickEventExit();
	}
}
