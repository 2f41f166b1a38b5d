/*
 * Handles one poll of the upload result started by WaitingResultPoller. A code of zero means the
 * result is ready: its message is taken as the verified phone and the step state becomes SUCCESS.
 * Every reply, successful or not, ends with afterResultCheck, which lets the activity decide what
 * happens next.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.ActionTask;

class UploadResultCallback implements ActionTask.ActionCallback {

    final WaitingResultPoller waitingPoller;

    UploadResultCallback(WaitingResultPoller waitingPoller) {
        this.waitingPoller = waitingPoller;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception exception, ActionMessage result) {
        // Only an exception or a null reply shows a notice; a nonzero code is silent and leaves
        // the step state unchanged.
        if (exception != null || result == null) {
            waitingPoller.stepsActivity.showNoticeRes(R.string.upload_message_check_exception);
        } else {
            if (result.getCode() == 0) {
                waitingPoller.stepsActivity.verifiedPhone = result.getMessage();
                waitingPoller.stepsActivity.setStepState(VipStepsActivity.VipStepState.SUCCESS);
            }
        }
        waitingPoller.stepsActivity.afterResultCheck();
    }
}
