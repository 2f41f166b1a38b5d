/*
 * Background query that commits the client token through ZhiyueModel.commitToken with a null
 * second argument. It stores the ActionMessage in the query result and toggles ZhiyueApplication's
 * client-id-committed flag around the call.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class GetuiTokenCommitTask extends AsyncQueryTask<ActionMessage> {

	final GetuiPushMessageService service;
	final ZhiyueModel model;
	final String token;

	GetuiTokenCommitTask(GetuiPushMessageService service, ZhiyueModel model,
			String token) {
		this.service = service;
		this.model = model;
		this.token = token;
	}

	@Override
	protected void query(AsyncQueryTask<ActionMessage>.QueryResult queryResult)
			throws Exception {
		try {
			Logger.log("GetuiPushMessageService", "is do commit getui token");
			// The committed flag is set before the request and cleared again if the call fails.
			ZhiyueApplication.instance.setClientIdCommitted(true);
			queryResult.result = model.commitToken(token, null);
		} catch (Exception e) {
			// The exception is swallowed after the flag is reset, so callers see no result instead
			// of an error.
			ZhiyueApplication.instance.setClientIdCommitted(false);
		}
	}

}
