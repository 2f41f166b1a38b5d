/*
 * When playback completes, seeks back to startMs; EditSeekCompleteListener then restarts playback
 * unless a scroll is active, so the selected range repeats.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.media.MediaPlayer;

class EditCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoEditActivity activity;

    EditCompletionListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.videoView.seekTo((int) activity.startMs);
    }
}
