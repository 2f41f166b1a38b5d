/*
 * Background query that commits a token through the application's ZhiyueModel with the second
 * argument "7".
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class XGTokenCommitTask extends AsyncQueryTask<ActionMessage> {

	final XGPushBroadcastReceiver receiver;
	final String token;

	XGTokenCommitTask(XGPushBroadcastReceiver receiver, String token) {
		this.receiver = receiver;
		this.token = token;
	}

	@Override
	protected void query(AsyncQueryTask.QueryResult queryResult)
			throws Exception {
		try {
			Logger.log("XGPushBroadcastReceiver", "is do commit XGPush token");
			// The returned ActionMessage is not put into queryResult, and any exception is
			// swallowed, so the task finishes the same way whether the commit succeeded or failed.
			ZhiyueApplication.getInstance().getModel().commitToken(token, "7");
		} catch (Exception e) {
		}
	}

}
