/*
 * Background query that sends the activity's current nickname, avatarPath and gender, with null as
 * the fourth argument, to ZhiyueModel.userUpdate. It stores the response in the query holder,
 * which is what UserInfoSaveCallback receives.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.UpdateUserResult;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class UserInfoUpdateTask extends AsyncQueryTask<UpdateUserResult> {
	private final VipCodeLoginRegestUserInfoActivity activity;

	UserInfoUpdateTask(VipCodeLoginRegestUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void query(AsyncQueryTask<UpdateUserResult>.QueryResult queryHolder) throws Exception {
		UpdateUserResult res = activity.app.getZhiyueModel().userUpdate(activity.nickname, activity.avatarPath, activity.gender,
				null);
		// An exception from userUpdate skips this assignment and propagates out of query.
		queryHolder.result = res;
	}
}
