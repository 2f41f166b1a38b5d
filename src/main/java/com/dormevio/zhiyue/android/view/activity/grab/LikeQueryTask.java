/*
 * Sends a like for the winner held by the parent click listener, passing the activity's current
 * type and the winner's user id. It differs from UnlikeQueryTask only in its last argument.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class LikeQueryTask extends AsyncQueryTask<ActionMessage> {
	final BoardSecondLikeClickListener parent;

	LikeQueryTask(BoardSecondLikeClickListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	protected void query(AsyncQueryTask<ActionMessage>.QueryResult holder) throws Exception {
		holder.result = ZhiyueApplication.getInstance()
				.getModel()
				.doLikeToGrabWinner("0", parent.activity.type, parent.winner.getUserId(), "0");
	}
}
