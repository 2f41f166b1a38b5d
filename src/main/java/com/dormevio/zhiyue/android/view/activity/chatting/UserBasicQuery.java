/*
 * Async query that fetches the basic profile for the activity's targetId from the app model. The
 * id is read when query runs, not when the task is built.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.UserBasicMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class UserBasicQuery extends AsyncQueryTask<UserBasicMeta> {

	final ChattingRongCloundActivity activity;

	UserBasicQuery(ChattingRongCloundActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void query(AsyncQueryTask<UserBasicMeta>.QueryResult queryResult) throws Exception {
		queryResult.result = ZhiyueApplication.getInstance().getModel().getUserBasic(activity.targetId);
	}

}
