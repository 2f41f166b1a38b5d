/*
 * Background query that sends the chosen gender to the model and stores the returned ResultMessage
 * in the task's result holder.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ResultMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * 更新性别信息
 *
 */
class GenderUpdateTask extends AsyncQueryTask<ResultMessage> {
    final VipInfoActivityV2 activity;
    final int genderId;
    GenderUpdateTask(VipInfoActivityV2 activity, int genderId) {
        super();
        this.activity = activity;
        this.genderId = genderId;
    }

    @Override
    protected void query(AsyncQueryTask<ResultMessage>.QueryResult queryResult) throws Exception {
        // The boy radio id maps to "1" and the girl radio id to "2"; any other id matches no case,
        // so no update is sent and result is never assigned.
        switch(this.genderId) {
            case R.id.rb_vi2_gender_boy: {
                queryResult.result = this.activity.zhiyueModel.updateUserGender("1");
                break;
            }
            case R.id.rb_vi2_gender_girl: {
                queryResult.result = this.activity.zhiyueModel.updateUserGender("2");
                break;
            }
        }
    }
}
