/*
 * Click handler for CustomPLVideoView that forwards the click to controlListener.onControlClick
 * when a listener is set; with none set, the click only passes through the NBSEventTraceEngine
 * enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VideoControlClickListener implements View.OnClickListener {
    final CustomPLVideoView videoView;

    VideoControlClickListener(CustomPLVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (null != videoView.controlListener) {
            videoView.controlListener.onControlClick();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
