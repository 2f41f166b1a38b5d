/*
 * Starts a like request for a service-provider item when tapped. It builds an SpActionDialog from
 * the application's model, passes the category read from the activity's intent, and supplies a
 * LikeActionCallback.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.view.order.SpActionDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikeClickListener implements View.OnClickListener {

	final SpDetailActivity activity;
	final SpItem item;

	LikeClickListener(SpDetailActivity activity, SpItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The callback gets this listener so it can reach the activity's like and unlike buttons.
		new SpActionDialog(((ZhiyueApplication) activity.getApplication()).getModel()).like(SpDetailActivity.readCat(activity.getIntent()), item, new LikeActionCallback(this));
		NBSEventTraceEngine.onClickEventExit();
	}

}
