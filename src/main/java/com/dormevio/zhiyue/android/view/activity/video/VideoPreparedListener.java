/*
 * When the player is prepared, sets up CustomPLVideoView: the duration label, seekBar max in the
 * player's duration units, progress at startPoint, and playing copied from autoPlay, which
 * togglePlayPause then applies.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.pili.pldroid.player.PLMediaPlayer;

class VideoPreparedListener implements PLMediaPlayer.OnPreparedListener {
    final CustomPLVideoView videoView;

    VideoPreparedListener(CustomPLVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onPrepared(PLMediaPlayer plMediaPlayer, int preparedTime) {
        videoView.durationText.setText(CustomPLVideoView.formatTime(plMediaPlayer.getDuration()));
        videoView.playing = videoView.autoPlay;
        videoView.seekBar.setMax((int) plMediaPlayer.getDuration());
        videoView.seekBar.setProgress(videoView.startPoint);
        videoView.togglePlayPause();
    }
}
