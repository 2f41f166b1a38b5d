/*
 * Starts an unlike request for a service-provider item when tapped. It builds an SpActionDialog
 * from the application's model, passes the category read from the activity's intent, and supplies
 * an UnlikeActionCallback.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.view.order.SpActionDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UnlikeClickListener implements View.OnClickListener {

	final SpDetailActivity activity;
	final SpItem item;

	UnlikeClickListener(SpDetailActivity activity, SpItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The callback gets this listener so it can reach the activity's like and unlike buttons
		// and its liked flag.
		new SpActionDialog(((ZhiyueApplication) activity.getApplication()).getModel()).unlike(SpDetailActivity.readCat(activity.getIntent()), item, new UnlikeActionCallback(this));
		NBSEventTraceEngine.onClickEventExit();
	}

}
