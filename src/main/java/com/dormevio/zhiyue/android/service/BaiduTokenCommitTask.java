/*
 * Background query that sends the token to the server through ZhiyueModel.commitToken and stores
 * the returned ActionMessage in the query result. It keeps ZhiyueApplication's client-id-committed
 * flag in step with the outcome.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class BaiduTokenCommitTask extends AsyncQueryTask<ActionMessage> {

	final BaiduMessageBroadcastReceiver receiver;
	final ZhiyueModel model;
	final String token;

	BaiduTokenCommitTask(BaiduMessageBroadcastReceiver receiver,
			ZhiyueModel model, String token) {
		this.receiver = receiver;
		this.model = model;
		this.token = token;
	}

	@Override
	protected void query(AsyncQueryTask.QueryResult queryResult)
			throws Exception {
		try {
			Logger.log("BaiduZhiyuePushReceiver", "is do commit baidu token");
			// The committed flag is set before the request and cleared again if the commit fails.
			ZhiyueApplication.instance.setClientIdCommitted(true);
			queryResult.result = model.commitToken(token, "1");
		} catch (Exception e) {
			// Any exception is absorbed here, so queryResult.result stays unset and nothing leaves
			// query despite its throws clause.
			ZhiyueApplication.instance.setClientIdCommitted(false);
		}
	}

}
