/*
 * Background query that fetches the call-home specials for the current app id. SpecialCallback
 * renders its result.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeSpecial;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class SpecialQueryTask extends AsyncQueryTask<SpCallHomeSpecial> {

	final SaManager manager;

	SpecialQueryTask(SaManager manager) {
		this.manager = manager;
	}

	@Override
	protected void query(QueryResult queryTask) throws Exception {
		// The fetched specials are stored on the query result, from which the callback receives
		// them.
		queryTask.result = manager.app.getModel().getCallHomeSpecial(manager.app.getAppId());
	}
}
