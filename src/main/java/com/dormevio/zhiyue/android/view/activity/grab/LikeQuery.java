/*
 * Background task that sends one like or unlike for a winner. The type, userId and agreed values
 * are fixed when the task is built, while the activity's itemId is read only when query runs.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class LikeQuery extends AsyncQueryTask<ActionMessage> {

	/**
	 * @param activity
	 * @param type
	 * @param userId
	 * @param agreed
	 */
	LikeQuery(final GrabResultActivity activity, final String type,
			final String userId, final int agreed) {
		super();
		this.activity = activity;
		this.type = type;
		this.userId = userId;
		this.agreed = agreed;
	}

	/**
	 * @param res
	 * @throws Exception
	 */
	@Override
	protected void query(AsyncQueryTask<ActionMessage>.QueryResult res) throws Exception {
		// agreed is sent to the model as text, so 1 becomes "1". Whatever the model returns
		// becomes the task result handed to the callback.
		res.result = ZhiyueApplication.getInstance().getModel()
				.doLikeToGrabWinner(activity.itemId, type, userId, "" + agreed);
	}

	final GrabResultActivity activity;

	final String type;

	final String userId;

	final int agreed;
}
