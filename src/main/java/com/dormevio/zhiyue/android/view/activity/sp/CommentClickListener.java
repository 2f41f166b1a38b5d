/*
 * Opens the comments screen for a given service-provider item. It passes the item id, the position
 * captured at construction and a fixed value of 1 to OrderCommentsActivity.start.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.view.activity.order.OrderCommentsActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentClickListener implements View.OnClickListener {

	final SpDetailActivity activity;
	final SpItem item;
	final int position;

	CommentClickListener(SpDetailActivity activity, SpItem item, int position) {
		this.activity = activity;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The position comes from construction time, not from the clicked view.
		OrderCommentsActivity.start(activity.getActivity(), item.getId(), position, 1);
		NBSEventTraceEngine.onClickEventExit();
	}

}
