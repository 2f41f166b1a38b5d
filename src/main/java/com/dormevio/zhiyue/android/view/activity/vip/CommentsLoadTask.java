/*
 * Background query for a user's activity list of a given type, in pages of 20. A refresh
 * optionally clears the cached list, loads the newest page and counts what came back. Otherwise it
 * loads one more page, returns the whole cached list and reports the count the load call returned.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class CommentsLoadTask extends AsyncQueryTask<ItemTypeMetas> {
	final OtherProfileCommentsActivity activity;
	final boolean refresh;
	final boolean clearCache;
	final String userId;
	final String type;

	CommentsLoadTask(OtherProfileCommentsActivity otherProfileCommentsActivity, boolean refresh,
			boolean clearCache, String userId, String type) {
		activity = otherProfileCommentsActivity;
		this.refresh = refresh;
		this.clearCache = clearCache;
		this.userId = userId;
		this.type = type;
	}

	@Override
	protected void query(AsyncQueryTask<ItemTypeMetas>.QueryResult result) throws Exception {
		if (refresh) {
			if (clearCache)
				activity.zhiyueModel.getUserActivitysManager().clean(userId, type);

			result.result = activity.zhiyueModel.getUserActivitysManager().loadUserActivitiesNew(userId, type, 20);
			// A null result gives a count of 0 rather than failing.
			result.count = (result.result == null) ? 0 : result.result.size();
		} else {
			int count = activity.zhiyueModel.getUserActivitysManager().loadUserActivitiesMore(userId, type, 20);
			result.result = activity.zhiyueModel.getUserActivitysManager().getActivities(userId, type);
			result.count = count;
		}
	}
}
