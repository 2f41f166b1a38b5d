/*
 * Once the editor's MediaPlayer is prepared, sets crop-to-fit scaling and installs
 * EditSeekCompleteListener, which reaches the activity through this object's activity field.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.media.MediaPlayer;

class EditPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoEditActivity activity;

    EditPreparedListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        mp.setOnSeekCompleteListener(new EditSeekCompleteListener(this));
    }
}
