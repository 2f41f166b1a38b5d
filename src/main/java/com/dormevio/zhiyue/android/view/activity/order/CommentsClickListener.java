/*
 * Opens the comments screen for the item the preview activity is showing. The item id is read from
 * activity.meta when the click happens, not when the listener is built.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentsClickListener implements View.OnClickListener {
	final OrderPlacePreviewActivity activity;
	final int position;

	CommentsClickListener(OrderPlacePreviewActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The stored position and the constant 9 are passed through unchanged. activity.meta must
		// be set before the click, because getItemId is called on it.
		OrderCommentsActivity.start(activity.getActivity(),
				activity.meta.getItemId(), position, 9);
		NBSEventTraceEngine.onClickEventExit();
	}
}
