/*
 * Closes the owning VipStepsActivity by calling its finish method whenever the dialog it listens
 * to reports a dismissal.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

class ActivityFinishListener implements DialogEvents.DialogEventListener {
    final VipStepsActivity stepsActivity;

    ActivityFinishListener(VipStepsActivity stepsActivity) {
        this.stepsActivity = stepsActivity;
    }

    @Override
    public void onDismiss() {
        stepsActivity.finish();
    }
}
