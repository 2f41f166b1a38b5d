/*
 * Background query for the winner floor list. It asks the application model for the floors of the
 * activity's grabId and passes them to the task through the result holder.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerFloorMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.List;

class FloorListQueryTask extends AsyncQueryTask<List<GrabWinnerFloorMeta>> {
	final GrabWinnerFloorListActivity activity;

	FloorListQueryTask(GrabWinnerFloorListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void query(AsyncQueryTask<List<GrabWinnerFloorMeta>>.QueryResult holder)
			throws Exception {
		// grabId is read when the query runs, not when the task is built.
		holder.result = ZhiyueApplication.getInstance().getModel()
				.getGrabWinnerFloorMetaList(activity.grabId);
	}
}
