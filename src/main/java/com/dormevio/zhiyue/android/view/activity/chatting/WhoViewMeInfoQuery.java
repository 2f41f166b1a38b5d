/*
 * Async query used by BrowseRecordsCard that fetches, with no arguments, the who-viewed-me summary
 * (total and icons) that the card displays.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.chatting.WhoViewMeMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class WhoViewMeInfoQuery extends AsyncQueryTask<WhoViewMeMeta> {

	final BrowseRecordsCard card;

	WhoViewMeInfoQuery(BrowseRecordsCard card) {
		this.card = card;
	}

	@Override
	protected void query(AsyncQueryTask<WhoViewMeMeta>.QueryResult queryResult) throws Exception {
		queryResult.result = ZhiyueApplication.getInstance().getModel().getWhoViewMeInfo();
	}

}
