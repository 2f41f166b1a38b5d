/*
 * Opens the comments screen for the item the detail activity currently holds, using the position
 * given at construction and a fixed value of 1.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.order.OrderCommentsActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderCommentsClickListener implements View.OnClickListener {

	final SpDetailActivity activity;
	final int position;

	OrderCommentsClickListener(SpDetailActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// spItem is read at click time, so this uses whichever item SpItemLoadListener last stored
		// on the activity.
		OrderCommentsActivity.start(activity.getActivity(), activity.spItem.getId(), position, 1);
		NBSEventTraceEngine.onClickEventExit();
	}

}
