/*
 * Play/pause click handler for CustomPLVideoView: each click inverts the playing flag and applies
 * it through togglePlayPause, the same call VideoPreparedListener and VideoInfoListener make after
 * setting the flag themselves.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PlayPauseClickListener implements View.OnClickListener {
    final CustomPLVideoView videoView;

    PlayPauseClickListener(CustomPLVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The flag is flipped first because togglePlayPause reads it.
        videoView.playing = !videoView.playing;
        videoView.togglePlayPause();
        NBSEventTraceEngine.onClickEventExit();
    }
}
