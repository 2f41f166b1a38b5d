/*
 * Loads a user's posts of a given type off the main thread, 20 at a time. With refresh, the cache
 * may be cleared first, and the newest page's size becomes the count. Without it, one more page is
 * fetched, the full cached list is returned, and the count comes from the load-more call.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class PostsLoadTask extends AsyncQueryTask<ItemTypeMetas> {

	final OtherProfilePostsActivity activity;
	final boolean refresh;
	final boolean clearCache;
	final String userId;
	final String type;

	PostsLoadTask(OtherProfilePostsActivity otherProfilePostsActivity, boolean refresh, boolean clearCache,
			String userId, String type) {
		activity = otherProfilePostsActivity;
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
			// A null page counts as 0.
			result.count = (result.result == null) ? 0 : result.result.size();
		} else {
			int count = activity.zhiyueModel.getUserActivitysManager().loadUserActivitiesMore(userId, type, 20);
			result.result = activity.zhiyueModel.getUserActivitysManager().getActivities(userId, type);
			result.count = count;
		}
	}
}
