/*
 * Background query that fetches hot search keywords for the current app id through the activity's
 * model, passing "" as the second argument. The list is placed in outResult.result, and any
 * exception propagates out of query.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.List;

class LoadHistoryTask extends AsyncQueryTask<List<String>> {
    final SecondSearchActivity activity;
	LoadHistoryTask(SecondSearchActivity activity) {
		this.activity = activity;
	}
	@Override
	protected void query(AsyncQueryTask<List<String>>.QueryResult outResult) throws Exception {
		outResult.result = this.activity.zhiyueModel.getHotKeywords(ZhiyueApplication.getInstance().getAppId(), "");
	}
}
