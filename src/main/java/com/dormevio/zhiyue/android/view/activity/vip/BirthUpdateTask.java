/*
 * Sends one birthday string, built by the picker callback, to the model's updateUserBirth and puts
 * the returned message in the holder, which the query callback then receives as its result.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ResultMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class BirthUpdateTask extends AsyncQueryTask<ResultMessage> {
    final BirthPickerCallback owner;

    final String birth;

    BirthUpdateTask(BirthPickerCallback owner, String birth) {
        this.owner = owner;
        this.birth = birth;
    }

    @Override
    protected void query(AsyncQueryTask<ResultMessage>.QueryResult holder) throws Exception {
        holder.result = owner.activity.zhiyueModel.updateUserBirth(birth);
    }
}
