/*
 * Runnable that shows a fixed toast and re-enables captureLayout, leaving pendingPath untouched.
 */
package com.dormevio.zhiyue.android.view.activity.video;

class SaveFailedRunnable implements Runnable {
    final VideoRecordActivity activity;

    SaveFailedRunnable(VideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showToast("\u4fdd\u5b58\u5931\u8d25");
        activity.captureLayout.setEnabled(true);
    }
}
