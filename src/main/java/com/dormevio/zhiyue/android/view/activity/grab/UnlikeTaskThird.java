/*
 * Background query for the third-place unlike. It sends "1" with the grab id, the type and the
 * winner's user id through doLikeToGrabWinner, and keeps the returned ActionMessage for the
 * callback.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class UnlikeTaskThird extends AsyncQueryTask<ActionMessage> {
	final LikeClickListenerThird parent;

	UnlikeTaskThird(LikeClickListenerThird parent) {
		this.parent = parent;
	}

	@Override
	protected void query(AsyncQueryTask<ActionMessage>.QueryResult resultHolder) throws Exception {
		// The user id comes from the meta held by the third-place click listener.
		resultHolder.result = ZhiyueApplication
				.getInstance()
				.getModel()
				.doLikeToGrabWinner(parent.activity.grabId, parent.activity.type,
						parent.meta.getUserId(), "1");
	}
}
