/*
 * Click handler for the second-place like button. Agreed 0 starts a like task and agreed 1 starts
 * an unlike task, each paired with the callback that updates the same meta and button. Any other
 * agreed value starts nothing.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikeClickListenerSecond implements View.OnClickListener {
	final GrabResultActivity activity;
	final GrabWinnerMeta meta;

	LikeClickListenerSecond(GrabResultActivity activity, GrabWinnerMeta meta) {
		this.activity = activity;
		this.meta = meta;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The meta's current state picks the request, so after a successful like the next click
		// unlikes.
		if (meta.getAgreed() == 0) {

			new LikeTaskSecond(this).setCallback(new LikeCallbackSecond(this))
					.execute();

		} else if (meta.getAgreed() == 1) {
			new UnlikeTaskSecond(this).setCallback(
					new UnlikeCallbackSecond(this)).execute();

		}
		// The exit call matches the enter call above and runs on every path through the handler.
		NBSEventTraceEngine.onClickEventExit();

	}

}
