/*
 * Touch listener that consumes every event on its view, so the view's own touch handling and any
 * views beneath it never receive those touches.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.MotionEvent;
import android.view.View;

class VideoViewTouchBlocker implements View.OnTouchListener {
    final CustomPLVideoView videoView;

    VideoViewTouchBlocker(CustomPLVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 消费所有触摸事件
        return true;
    }
}
