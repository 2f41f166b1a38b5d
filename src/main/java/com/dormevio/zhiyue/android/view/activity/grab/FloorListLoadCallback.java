/*
 * Receives the winner floor list loaded for GrabWinnerFloorListActivity. It shows the progress
 * view while loading, then renders the floors on success or shows a load-failure message.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerFloorMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.List;

class FloorListLoadCallback implements AsyncQueryTask.QueryCallback {
	final GrabWinnerFloorListActivity activity;

	FloorListLoadCallback(GrabWinnerFloorListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handle(Exception ex, Object result, int code) {
		// The unchecked cast means the task must produce a list of GrabWinnerFloorMeta.
		onFloorsLoaded(ex, (List<GrabWinnerFloorMeta>) result, code);
	}

	@Override
	public void onBegin() {
		activity.progressView.setVisibility(View.VISIBLE);
	}

	public void onFloorsLoaded(Exception ex, List<GrabWinnerFloorMeta> floors, int code) {
		// INVISIBLE keeps the progress view's space in the layout, unlike GONE.
		activity.progressView.setVisibility(View.INVISIBLE);

		// The list is stored before the error check, so after a failure the activity's floors
		// holds whatever the task returned, possibly null.
		activity.floors = floors;
		if (ex != null) {
			activity.showMessage(activity.getString(R.string.load_fail) + ":" + ex.getMessage());
		} else {
			// A null or empty list without an exception is still reported as a load failure.
			if (activity.floors != null && activity.floors.size() > 0) {
				activity.renderFloors();
			} else {
				activity.showMessageRes(R.string.load_fail);
			}
		}
	}
}
