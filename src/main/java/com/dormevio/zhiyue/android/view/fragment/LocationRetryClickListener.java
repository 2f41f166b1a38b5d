/*
 * Click listener on the region failure layout that calls load(true), so a fresh position is
 * requested rather than the stored coordinates reused; the click is traced with
 * NBSEventTraceEngine.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Listener reload GPS location when user click retry button.
 * 
 * 
 */
@NBSInstrumented
class LocationRetryClickListener implements View.OnClickListener {

	final FragmentGuideLocation location;

	LocationRetryClickListener(FragmentGuideLocation location) {
		this.location = location;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		location.load(true);
		NBSEventTraceEngine.onClickEventExit();
	}
}
