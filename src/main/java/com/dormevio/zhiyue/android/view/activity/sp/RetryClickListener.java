/*
 * Handles the retry button in the category list. It asks the adapter to open its liked feed again,
 * without changing the selected position.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RetryClickListener implements View.OnClickListener {

	RetryClickListener(CatItemAdapter.CatItemHolder holder) {
		this.holder = holder;
	}

	final CatItemAdapter.CatItemHolder holder;

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		holder.adapter.openLikedFeed();
		NBSEventTraceEngine.onClickEventExit();
	}
}
