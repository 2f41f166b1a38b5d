/*
 * Runnable that shows one fixed toast message through VideoRecordActivity.showToast when run.
 */
package com.dormevio.zhiyue.android.view.activity.video;

class MaxDurationToastRunnable implements Runnable {
    final VideoRecordActivity activity;

    MaxDurationToastRunnable(VideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showToast("\u5df2\u8fbe\u5230\u62cd\u6444\u603b\u65f6\u957f");
    }
}
