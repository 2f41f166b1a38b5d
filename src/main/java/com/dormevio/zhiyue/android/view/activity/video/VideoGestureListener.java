/*
 * Gesture listener for CustomPLVideoView in which only onShowPress acts, toggling the controls
 * according to controlsVisible; every other callback does nothing, and each one that returns a
 * value returns false.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.GestureDetector;
import android.view.MotionEvent;

class VideoGestureListener implements GestureDetector.OnGestureListener {
    final CustomPLVideoView videoView;

    VideoGestureListener(CustomPLVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        // The detector calls onShowPress a short time after the down event, before any move or
        // release, so the controls toggle on a press rather than on a completed tap.
        if (videoView.controlsVisible) {
            videoView.hide();
        } else {
            videoView.show();
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
