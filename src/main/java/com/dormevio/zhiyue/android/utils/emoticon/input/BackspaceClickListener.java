/*
 * Forwards a click on the backspace view to the listener held by the owning EmotionInputFragment,
 * wrapping the call in the NetworkBench click trace enter and exit hooks.
 */
package com.dormevio.zhiyue.android.utils.emoticon.input;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackspaceClickListener implements View.OnClickListener {

	final EmotionInputFragment fragment;

	BackspaceClickListener(EmotionInputFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		fragment.listener.onEmoticonBackspaceClicked(v);
		NBSEventTraceEngine.onClickEventExit();
	}

}
