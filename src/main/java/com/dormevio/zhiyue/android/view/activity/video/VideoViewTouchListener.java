/*
 * Forwards touches to the view's gesture detector and returns its result, so the view keeps a
 * gesture only if the detector consumes its down event.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.MotionEvent;
import android.view.View;

class VideoViewTouchListener implements View.OnTouchListener {
    final CustomPLVideoView videoView;

    VideoViewTouchListener(CustomPLVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return videoView.mGestureDetector.onTouchEvent(event);
    }
}
