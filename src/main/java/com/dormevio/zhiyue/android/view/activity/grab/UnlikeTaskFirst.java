/*
 * Background query for the first-place unlike. It calls doLikeToGrabWinner with the activity's
 * grab id and type, the winner's user id and "1", and stores the ActionMessage for
 * UnlikeCallbackFirst.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class UnlikeTaskFirst extends AsyncQueryTask<ActionMessage> {
	final ResultLikeClickListener parent;

	UnlikeTaskFirst(ResultLikeClickListener parent) {
		this.parent = parent;
	}

	@Override
	protected void query(AsyncQueryTask<ActionMessage>.QueryResult resultHolder) throws Exception {
		// "1" selects the unlike action; the like tasks send "0".
		resultHolder.result = ZhiyueApplication
				.getInstance()
				.getModel()
				.doLikeToGrabWinner(parent.activity.grabId, parent.activity.type,
						parent.winner.getUserId(), "1");
	}
}
