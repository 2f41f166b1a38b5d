/*
 * Click handler for the third-place like button. When the meta is unliked (0) it starts the like
 * task, and when it is liked (1) it starts the unlike task, each with its matching callback; other
 * values do nothing.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikeClickListenerThird implements View.OnClickListener {
	final GrabResultActivity activity;
	final GrabWinnerMeta meta;

	LikeClickListenerThird(GrabResultActivity activity, GrabWinnerMeta meta) {
		this.activity = activity;
		this.meta = meta;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The state read here is changed only after a request succeeds, so repeated clicks while a
		// request runs send the same request again.
		if (meta.getAgreed() == 0) {

			new LikeTaskThird(this).setCallback(new LikeCallbackThird(this))
					.execute();

		} else if (meta.getAgreed() == 1) {

			new UnlikeTaskThird(this).setCallback(
					new UnlikeCallbackThird(this)).execute();

		}
		NBSEventTraceEngine.onClickEventExit();

	}

}
