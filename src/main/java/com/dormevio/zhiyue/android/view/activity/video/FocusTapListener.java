/*
 * On a single tap over the camera preview, stores the tap's offset from the preview centre in
 * focusX and focusY and asks the recorder to focus at the raw tap point.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FocusTapListener extends GestureDetector.SimpleOnGestureListener {
    final VideoRecordActivity activity;

    FocusTapListener(VideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Example: a preview 1080 wide tapped at x 810 gives focusX 270.
        activity.focusX = (int) (e.getX()) - activity.previewView.getWidth() / 2;
        activity.focusY = (int) (e.getY()) - activity.previewView.getHeight() / 2;
        activity.recorder.manualFocus(activity.previewView.getWidth(), activity.previewView.getHeight(), (int) e.getX(), (int) e.getY());

        return false;
    }
}
