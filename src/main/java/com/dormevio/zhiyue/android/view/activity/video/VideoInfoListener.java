/*
 * Handles player info events: for code 8088 with loop off, it clears playing, rewinds seekBar to 0
 * and calls togglePlayPause, which reads the cleared flag; it always returns false.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.pili.pldroid.player.PLMediaPlayer;

class VideoInfoListener implements com.pili.pldroid.player.PLMediaPlayer.OnInfoListener {
    final CustomPLVideoView videoView;

    VideoInfoListener(CustomPLVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int extra) {
        if (what == 8088 && !videoView.loop) {
            videoView.playing = false;
            videoView.seekBar.setProgress(0);
            videoView.togglePlayPause();
        }
        return false;
    }
}
