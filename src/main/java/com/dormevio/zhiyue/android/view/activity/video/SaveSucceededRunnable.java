/*
 * Presents a saved video by recording filePath as pendingPath, which enables
 * RecordActionListener's confirm and cancel. It starts looping playback of the file, re-enables
 * captureLayout, and posts HideHintRunnable so previewView is hidden 1000 after playbackView
 * appears.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

class SaveSucceededRunnable implements Runnable {
    final VideoRecordActivity activity;
    final String filePath;

    SaveSucceededRunnable(VideoRecordActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        activity.pendingPath = filePath;
        activity.showToast("\u4fdd\u5b58\u6210\u529f");
        activity.playbackView.setVideoPath(filePath);
        activity.playbackView.setLooping(true);
        activity.playbackView.setDisplayAspectRatio(1);
        activity.playbackView.setVisibility(View.VISIBLE);
        activity.playbackView.postDelayed(new HideHintRunnable(this), 1000);
        activity.captureLayout.setEnabled(true);
        activity.playbackView.start();
    }
}
