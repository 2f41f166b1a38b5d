package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.qncamera.camera.listener.RecordActionCallback;

/**
 * Handles the retake and accept actions once a photo or video result exists.
 */
class RecordActionListener implements RecordActionCallback {
    final VideoRecordActivity activity;

    RecordActionListener(VideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel() {
        // With an empty resultPath both actions do nothing, so neither works while a save is still
        // pending.
        if (!TextUtils.isEmpty(activity.resultPath)) {
            if ("take_video".equals(activity.captureType)) {
                activity.cameraLayout.setVisibility(View.VISIBLE);
                activity.videoView.setVisibility(View.GONE);
                activity.videoView.stopPlayback();
                activity.captureLayout.reset();
                // Only the video path discards the recorded sections, so the next recording starts
                // from nothing.
                activity.shortVideoRecorder.deleteAllSections();
            } else {
                activity.cameraLayout.setVisibility(View.VISIBLE);
                activity.photoView.setVisibility(View.GONE);
                activity.captureLayout.reset();
            }
            activity.headerView.setVisibility(View.VISIBLE);
            activity.toolbarView.setVisibility(View.VISIBLE);
            // Clearing the path returns the screen to its capture state and disables confirm
            // again.
            activity.resultPath = "";
        }
    }

    @Override
    public void confirm() {
        if (!TextUtils.isEmpty(activity.resultPath)) {
            // The caller reads the captured file from the "path" extra.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("path", activity.resultPath));
            activity.finish();
        }
    }
}
