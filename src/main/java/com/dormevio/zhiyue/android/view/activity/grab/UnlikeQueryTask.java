/*
 * Sends the unlike request for the parent listener's winner, using the activity's current type and
 * the winner's user id. The last argument "1" is its only difference from LikeQueryTask.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class UnlikeQueryTask extends AsyncQueryTask<ActionMessage> {
	final BoardSecondLikeClickListener parent;

	UnlikeQueryTask(BoardSecondLikeClickListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	protected void query(AsyncQueryTask<ActionMessage>.QueryResult holder) throws Exception {
		holder.result = ZhiyueApplication.getInstance()
				.getModel()
				.doLikeToGrabWinner("0", parent.activity.type, parent.winner.getUserId(), "1");
	}
}
