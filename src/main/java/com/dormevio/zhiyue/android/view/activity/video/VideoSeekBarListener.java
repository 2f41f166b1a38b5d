/*
 * Seek-bar handler for CustomPLVideoView whose progress uses the same units as the player duration
 * set as max, so each user change seeks directly to it. Touch start removes pending messages 10010
 * and 10011 and pauses; touch stop sends 10010 at once and 10011 after 3000, then resumes.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.widget.SeekBar;

class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final CustomPLVideoView videoView;

    VideoSeekBarListener(CustomPLVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            videoView.videoView.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        videoView.handler.removeMessages(10010);
        videoView.handler.removeMessages(10011);
        // The playing flag itself is not changed, so playback resumes after the drag only if it
        // was on before.
        if (videoView.playing) {
            videoView.videoView.pause();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        videoView.handler.sendEmptyMessage(10010);
        videoView.handler.sendEmptyMessageDelayed(10011,
                3000L);
        if (videoView.playing) {
            videoView.videoView.start();
        }
    }
}
