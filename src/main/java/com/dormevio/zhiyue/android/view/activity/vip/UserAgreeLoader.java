/*
 * Runs the liked-users query for one user in the background, taking the query type and paging
 * offset from the fragment and storing the returned page in the query result.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

//赞过的用户列表加载
class UserAgreeLoader extends AsyncQueryTask<UserFollowMetaList> {

	final boolean refresh;
	final String userId;

	final ProfileUserAgreeFragment fragment;
	UserAgreeLoader(ProfileUserAgreeFragment fragment, boolean refresh,
			String userId) {
		this.fragment = fragment;
		this.refresh = refresh;
		this.userId = userId;
	}

	@Override
	protected void query(AsyncQueryTask<UserFollowMetaList>.QueryResult v) throws Exception {
		if (refresh) {
			// A refresh resets the fragment's shared offset to "0" before querying; other loads
			// reuse whatever offset the fragment holds.
			fragment.offset = "0";
		}
		v.result = fragment.zhiyueModel.userAgreeusers(userId, fragment.queryType, fragment.offset, 20);
	}

}
