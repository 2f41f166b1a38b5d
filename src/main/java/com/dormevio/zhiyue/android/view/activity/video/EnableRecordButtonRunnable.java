/*
 * Runnable that re-enables the record activity's captureLayout when run, undoing the
 * setEnabled(false) that RecordStateListener applies.
 */
package com.dormevio.zhiyue.android.view.activity.video;

class EnableRecordButtonRunnable implements Runnable {
    final VideoRecordActivity activity;

    EnableRecordButtonRunnable(VideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.captureLayout.setEnabled(true);
    }
}
