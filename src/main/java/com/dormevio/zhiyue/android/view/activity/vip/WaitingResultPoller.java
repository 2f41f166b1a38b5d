/*
 * Each run asks accountApi for the upload result under verifyCode, but only while the activity is
 * still WAITING_RESULT; the reply goes to UploadResultCallback, and any other state makes the run
 * do nothing.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

class WaitingResultPoller implements Runnable {

    final VipStepsActivity stepsActivity;

    WaitingResultPoller(VipStepsActivity stepsActivity) {
        this.stepsActivity = stepsActivity;
    }

    @Override
    public void run() {
        if (stepsActivity.stepState == VipStepsActivity.VipStepState.WAITING_RESULT) {
            stepsActivity.accountApi.queryResult(stepsActivity.verifyCode, new UploadResultCallback(this));
        }
    }
}
