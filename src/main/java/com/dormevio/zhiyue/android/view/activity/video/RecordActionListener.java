/*
 * Handles the retake and confirm actions after a capture, treating pendingPath, which the save
 * runnables set, as the sign that a result exists.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.qncamera.camera.listener.RecordActionCallback;

class RecordActionListener implements RecordActionCallback {
    final VideoRecordActivity activity;

    RecordActionListener(VideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel() {
        // With an empty pendingPath both actions do nothing, so neither works while a save is still
        // pending.
        if (!TextUtils.isEmpty(activity.pendingPath)) {
            // captureType selects the undo: "take_video", set by recordEnd, stops the looping
            // playback and deletes all recorded sections, while any other value, including
            // "take_photo", hides the captured frame.
            if ("take_video".equals(activity.captureType)) {
                activity.previewView.setVisibility(View.VISIBLE);
                activity.playbackView.setVisibility(View.GONE);
                activity.playbackView.stopPlayback();
                activity.captureLayout.reset();
                activity.recorder.deleteAllSections();
            } else {
                activity.previewView.setVisibility(View.VISIBLE);
                activity.capturedFrameView.setVisibility(View.GONE);
                activity.captureLayout.reset();
            }
            activity.backButton.setVisibility(View.VISIBLE);
            activity.switchCameraButton.setVisibility(View.VISIBLE);
            // Clearing it returns to the no-result state, so confirm cannot finish with the
            // discarded file.
            activity.pendingPath = "";
        }
    }

    @Override
    public void confirm() {
        if (!TextUtils.isEmpty(activity.pendingPath)) {
            // The caller receives the saved file under the "path" extra together with RESULT_OK.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("path", activity.pendingPath));
            activity.finish();
        }
    }
}
