/*
 * Reports how a birthday update went. An exception or a missing result shows a failure notice. A
 * result code of 0 rebinds the birthday from the model's user and shows a success notice.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ResultMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class BirthUpdateCallback implements AsyncQueryTask.QueryCallback {
    final BirthPickerCallback owner;

    BirthUpdateCallback(BirthPickerCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object result, int type) {
        onBirthUpdated(e, (ResultMessage) result, type);
    }

    public void onBirthUpdated(Exception e, ResultMessage result, int type) {
        if (e != null || result == null) {
            owner.activity.notice("修改失败");
            return;
        }

        // Any other result code falls through with no notice and no rebinding.
        if (result.getResult() == 0) {
            owner.activity.bindBirth(owner.activity.zhiyueModel.getUser());
            owner.activity.notice("保存成功");
        }
    }
}
