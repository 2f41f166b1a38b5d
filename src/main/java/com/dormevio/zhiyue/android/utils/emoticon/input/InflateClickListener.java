/*
 * Handles a click by asking the owning EmotionInputFragment to inflate its panel. It uses the
 * LayoutInflater captured at construction and runs inside the NetworkBench click trace enter and
 * exit hooks.
 */
package com.dormevio.zhiyue.android.utils.emoticon.input;

import android.view.LayoutInflater;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class InflateClickListener implements View.OnClickListener {

	final EmotionInputFragment fragment;
	final LayoutInflater inflater;

	InflateClickListener(EmotionInputFragment fragment, LayoutInflater inflater) {
		this.fragment = fragment;
		this.inflater = inflater;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		fragment.inflatePanel(inflater);
		NBSEventTraceEngine.onClickEventExit();
	}

}
