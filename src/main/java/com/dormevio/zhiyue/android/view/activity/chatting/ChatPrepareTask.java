/*
 * Async query that asks the app model's mpChatAdmin about the given target id and stores the
 * returned ActionMessage as the task result.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

final class ChatPrepareTask extends AsyncQueryTask<ActionMessage> {

	final String targetId;

	ChatPrepareTask(String targetId) {
		this.targetId = targetId;
	}

	@Override
	protected void query(AsyncQueryTask<ActionMessage>.QueryResult queryResult) throws Exception {
		queryResult.result = ZhiyueApplication.getInstance().getModel().mpChatAdmin(targetId);
	}

}
