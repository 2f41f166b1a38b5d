/*
 * Background query for the second-place unlike. It passes the grab id, the type, the winner's user
 * id and "1" to the model, and puts the response in the result holder.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class UnlikeTaskSecond extends AsyncQueryTask<ActionMessage> {
	final LikeClickListenerSecond parent;

	UnlikeTaskSecond(LikeClickListenerSecond parent) {
		this.parent = parent;
	}

	@Override
	protected void query(AsyncQueryTask<ActionMessage>.QueryResult resultHolder) throws Exception {
		// A null response leads the callback into its failure branch, in the same way as an
		// exception.
		resultHolder.result = ZhiyueApplication
				.getInstance()
				.getModel()
				.doLikeToGrabWinner(parent.activity.grabId, parent.activity.type,
						parent.meta.getUserId(), "1");
	}
}
