/*
 * Opens the splash screen for a bookmarked app when its row is clicked. It reads the AppInfo from
 * the row's view holder and passes that app's id to the navigator.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.view.activity.intent.ActivityNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BookmarkItemClickListener implements View.OnClickListener {

	final BookmarkController controller;

	BookmarkItemClickListener(BookmarkController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// Expects the clicked view's tag to be an AppListAdapter.AppViewHolder that holds an app.
		AppInfo app = ((AppListAdapter.AppViewHolder) view.getTag()).getApp();
		ActivityNavigator.startSquareSplash(controller.activity, app.getId());
		NBSEventTraceEngine.onClickEventExit();
	}

}
