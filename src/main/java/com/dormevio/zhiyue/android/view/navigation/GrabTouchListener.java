package com.dormevio.zhiyue.android.view.navigation;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.main.sub.GrabActivity;

/**
 * Tells a tap from a drag by press duration and opens the grab screen on a tap.
 */
class GrabTouchListener implements View.OnTouchListener {
    final GrabLayoutListener layoutListener;
    long pressTime = 0;

    GrabTouchListener(GrabLayoutListener grabLayoutListener) {
        this.layoutListener = grabLayoutListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press; its time is the start of the gesture.
                this.pressTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                // a short press counts as a tap, a longer one as a drag
                if (System.currentTimeMillis() - this.pressTime < 200) {
                    GrabActivity.launch(this.layoutListener.controller.getActivity(), null, null, false);
                    break;
                }
                break;
        }
        // Returns false so the view's own drag and click handling still run.
        return false;
    }
}
