/*
 * Turns a click on a view into an onSlideCanceled call on the given SlideListener, passing the
 * clicked view through, between click-trace calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click handler that reports a click as a cancelled slide to the SlideListener.
 */
@NBSInstrumented
class SlideCancelClickListener implements View.OnClickListener {
	final SwipeTouchHelper owner;
	/**
	 * The listener that receives the cancel; it is the one passed at construction and is not
	 * looked up from the owner at click time.
	 */
	final SwipeTouchHelper.SlideListener callback;

	SlideCancelClickListener(SwipeTouchHelper owner, SwipeTouchHelper.SlideListener callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		// The trace enter and exit calls bracket the callback so the click is timed as one event.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		callback.onSlideCanceled(v);
		NBSEventTraceEngine.onClickEventExit();
	}
}
