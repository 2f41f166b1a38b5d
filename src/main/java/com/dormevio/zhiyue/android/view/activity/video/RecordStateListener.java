/*
 * Receives capture-button events and drives the recorder: a photo goes through captureFrame and
 * PhotoSaveCallback, a recording start begins a recorder section, and a recording end hands the
 * stop to StopSegmentRunnable. Photo and video-end both disable captureLayout; runnables such as
 * ShowPhotoRunnable enable it again.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.dormevio.zhiyue.android.qncamera.camera.listener.RecordStateCallback;

class RecordStateListener implements RecordStateCallback {
    final VideoRecordActivity activity;
    /**
     * True from a successful beginSection until StopSegmentRunnable ends the section or
     * recordShort clears it, and it blocks a second beginSection.
     */
    boolean segmentStarted;
    /**
     * Wall-clock start of the open segment; StopSegmentRunnable subtracts it from the stop time.
     */
    long segmentStartTime;

    RecordStateListener(VideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void takePicture() {
        activity.backButton.setVisibility(View.GONE);
        activity.captureLayout.setTip("");
        activity.captureLayout.setEnabled(false);
        activity.captureType = "take_photo";
        activity.switchCameraButton.setVisibility(View.INVISIBLE);
        segmentStartTime = System.currentTimeMillis();
        activity.recorder.captureFrame(new PhotoSaveCallback(this));
    }

    @Override
    public void recordStart() {
        activity.backButton.setVisibility(View.GONE);
        activity.switchCameraButton.setVisibility(View.INVISIBLE);
        activity.captureLayout.setTip("\u53ef\u5f55\u523660\u79d2\u89c6\u9891");
        activity.captureLayout.startRecord();
        // beginSection is skipped while a segment is open; the toast appears in that case and also
        // when beginSection returns false.
        if (!segmentStarted && activity.recorder.beginSection()) {
            segmentStarted = true;
            segmentStartTime = System.currentTimeMillis();
        } else {
            //录像失败
            activity.showToast("\u65e0\u6cd5\u5f00\u59cb\u89c6\u9891\u6bb5\u5f55\u5236");
        }
    }

    @Override
    public void recordUpdate(float progress) {
    }

    @Override
    public void recordShort(long time) {
        activity.showToast("\u5f55\u5236\u65f6\u95f4\u8fc7\u77ed");
        segmentStarted = false;
        activity.onRecordStopped();
    }

    @Override
    public void recordEnd(long time) {
        activity.backButton.setVisibility(View.GONE);
        activity.captureType = "take_video";
        activity.captureLayout.setTip("");
        activity.captureLayout.setEnabled(false);
        // A zero delay still queues the stop on the layout's message queue instead of running it
        // inside this callback.
        activity.captureLayout.postDelayed(new StopSegmentRunnable(this), 0);
    }
}
