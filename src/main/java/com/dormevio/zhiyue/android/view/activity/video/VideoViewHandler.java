/*
 * Routes messages sent to this Handler to the CustomPLVideoView it was built with, so progress
 * updates and hiding run on the thread whose Looper the handler was created on.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.os.Handler;
import android.os.Message;

/**
 * Message 10010 calls updateProgress, and 10011 calls hide; other codes are ignored.
 */
class VideoViewHandler extends Handler {
        final CustomPLVideoView videoView;

        VideoViewHandler(CustomPLVideoView videoView) {
            this.videoView = videoView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10010) {
                videoView.updateProgress();
            } else if (msg.what == 10011) {
                videoView.hide();
            }
        }

    }
