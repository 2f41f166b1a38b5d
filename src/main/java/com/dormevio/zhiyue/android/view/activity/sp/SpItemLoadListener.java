/*
 * Receives the asynchronous query for one service-provider item. A result is stored on the
 * activity and bound using the saved state captured at construction. An error or empty result
 * shows a notice and closes the screen.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class SpItemLoadListener implements AsyncQueryTask.QueryCallback {

	final SpDetailActivity activity;
	final Bundle savedInstanceState;

	SpItemLoadListener(SpDetailActivity activity, Bundle savedInstanceState) {
		this.activity = activity;
		this.savedInstanceState = savedInstanceState;
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void handle(Exception e, Object queryResult, int actionId) {
		// The result is cast to SpItem; a null result stays null and falls into the failure
		// branch.
		SpItem sp = (SpItem) queryResult;
		onItemLoaded(e, sp, actionId);
	}

	public void onItemLoaded(Exception e, SpItem sp, int actionId) {
		if (e == null && sp != null) {
			activity.spItem = sp;
			activity.bindItem(sp, savedInstanceState);
		} else {
			// The notice is shown before finishing, so the user sees why the screen closed.
			activity.notice(R.string.fail_load_sp_info);
			activity.finish();
		}
	}

}
