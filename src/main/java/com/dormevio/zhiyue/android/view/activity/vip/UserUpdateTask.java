/*
 * Sends the activity's nickname, avatar path and gender to the model's userUpdate, with null as
 * the last argument, and stores the result in the holder. The fields are read only when query
 * runs, so they must be set before then.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.UpdateUserResult;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class UserUpdateTask extends AsyncQueryTask<UpdateUserResult> {
    final VipEditUserInfoActivity activity;

    UserUpdateTask(VipEditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(AsyncQueryTask<UpdateUserResult>.QueryResult holder) throws Exception {
        holder.result = activity.application.getModel().userUpdate(
                activity.nickname,
                activity.avatarPath,
                activity.gender, null);
    }
}
