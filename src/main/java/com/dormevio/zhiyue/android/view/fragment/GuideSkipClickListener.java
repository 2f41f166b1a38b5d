/*
 * Click listener that forwards each click to the guide fragment's onSkipClick, bracketed by
 * NBSEventTraceEngine enter and exit calls for tracing.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GuideSkipClickListener implements View.OnClickListener {

	final FragmentGuideBase guideBase;

	GuideSkipClickListener(FragmentGuideBase guideBase) {
		this.guideBase = guideBase;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		guideBase.onSkipClick(v);
		NBSEventTraceEngine.onClickEventExit();
	}
}
