/*
 * Handles the map button on the detail screen by either finishing the screen or opening the map
 * detail screen, depending on a flag read from the intent.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MapClickListener implements View.OnClickListener {

	final SpDetailActivity activity;
	final SpItem item;

	MapClickListener(SpDetailActivity activity, SpItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// When the read-from-list flag is false the detail screen simply finishes. Otherwise the
		// map screen receives the intent's category, lbs flag and item list, plus this item, the
		// current liked flag and false.
		if (!SpDetailActivity.readFromList(activity.getIntent()))
			activity.finish();
		else
			SpMapDetailActivity.start(activity.getActivity(), SpDetailActivity.readCat(activity.getIntent()), item, activity.liked, SpDetailActivity.readFromLbs(activity.getIntent()), SpDetailActivity.readItemList(activity.getIntent()), false);
		NBSEventTraceEngine.onClickEventExit();
	}

}
