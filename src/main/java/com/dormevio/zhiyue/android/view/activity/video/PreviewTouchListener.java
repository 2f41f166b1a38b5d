/*
 * Feeds every touch on the record preview to the activity's gesture detector and returns true, so
 * the view keeps receiving the rest of each gesture after the down event.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.MotionEvent;
import android.view.View;

class PreviewTouchListener implements View.OnTouchListener {
    final VideoRecordActivity activity;

    PreviewTouchListener(VideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.mGestureDetector.onTouchEvent(event);
        return true;
    }
}
