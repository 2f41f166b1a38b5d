/*
 * Background query that commits a token through the application's ZhiyueModel with the second
 * argument "6".
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class JPushTokenCommitTask extends AsyncQueryTask<ActionMessage> {

	final JPushBroadcastReceiver receiver;
	final String token;

	JPushTokenCommitTask(JPushBroadcastReceiver receiver, String token) {
		this.receiver = receiver;
		this.token = token;
	}

	@Override
	protected void query(AsyncQueryTask.QueryResult queryResult)
			throws Exception {
		try {
			Logger.log("JPushBroadcastReceiver", "is do commit JPush token");
			// The model is fetched from ZhiyueApplication at run time, not passed to the
			// constructor. The returned ActionMessage is not stored in queryResult, and any
			// exception is swallowed without touching the client-id-committed flag.
			ZhiyueApplication.getInstance().getModel().commitToken(token, "6");
		} catch (Exception e) {
		}
	}

}
