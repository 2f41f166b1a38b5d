/*
 * Background query that sends a userAgree request for the profile's user id, with 0 as the second
 * argument. The returned ActionMessage is stored as the task's result for its callback.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class UserAgreeTask extends AsyncQueryTask<ActionMessage> {


    final UserProfileFragment owner;

    UserAgreeTask(UserProfileFragment fragment) {
        this.owner = fragment;
    }

    @Override
    protected void query(AsyncQueryTask<ActionMessage>.QueryResult holder) throws Exception {
        holder.result = (this.owner.zhiyueModel.userAgree(this.owner.userId, 0));
    }
}
