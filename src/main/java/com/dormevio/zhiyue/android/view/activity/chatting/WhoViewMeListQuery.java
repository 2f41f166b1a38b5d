/*
 * Fetches the visitor list page that starts at the activity's next cursor, with 20 passed as the
 * page size, and reports how many items came back.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.chatting.WhoViewMeMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class WhoViewMeListQuery extends AsyncQueryTask<WhoViewMeMeta> {

	final ProfileBrowseRecordsListActivity activity;

	WhoViewMeListQuery(ProfileBrowseRecordsListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void query(AsyncQueryTask<WhoViewMeMeta>.QueryResult queryResult) throws Exception {
		queryResult.result = ZhiyueApplication.getInstance().getModel().getWhoViewMeList(activity.next, 20);
		// The count is 0 when either the result or its items list is null, and otherwise the list
		// size; for example, a page of 12 items gives 12.
		queryResult.count = queryResult.result == null ? 0 : (queryResult.result.getItems() == null ? 0 : (queryResult.result.getItems().size()));
	}

}
