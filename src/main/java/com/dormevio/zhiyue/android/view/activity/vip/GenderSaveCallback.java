/*
 * Receives the result of a gender update task and applies it to the profile activity's two gender
 * radios. handle casts the raw result to ResultMessage and delegates; on a zero result code the
 * chosen radio is checked, both radios are locked against further clicks, and a success toast is
 * shown.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ResultMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback;

/**
 * 性别保存的时候回调
 *
 */
class GenderSaveCallback implements QueryCallback {
    final VipInfoActivityV2 activity;
    final int genderId;
    GenderSaveCallback(VipInfoActivityV2 activity, int genderId) {
        super();
        this.activity = activity;
        this.genderId = genderId;
    }

    @Override
    public void handle(Exception e, Object result, int type) {
        this.handleGenderResult(e, (ResultMessage)result, type);
    }

    @Override
    public void onBegin() {
    }

    public void handleGenderResult(Exception e, ResultMessage resultMessage, int type) {
        if(e == null && resultMessage != null) {
            // A non-zero result with no exception shows no toast at all; only an exception or a
            // null message reaches the failure branch.
            if(resultMessage.getResult() == 0) {
                switch(this.genderId) {
                    case R.id.rb_vi2_gender_boy: {
                        this.activity.boyRadio.setChecked(true);
                        break;
                    }
                    case R.id.rb_vi2_gender_girl: {
                        this.activity.girlRadio.setChecked(true);
                        break;
                    }
                }

                this.activity.boyRadio.setClickable(false);
                this.activity.girlRadio.setClickable(false);
                this.activity.showToast("保存成功");
            }
        } else {
            this.activity.showToast("修改失败");
        }

    }
}
