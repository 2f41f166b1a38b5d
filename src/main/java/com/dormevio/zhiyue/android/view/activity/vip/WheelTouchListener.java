/*
 * Keeps the activity's wheelScrolling flag in step with wheel scrolling: b sets it to true and c
 * sets it to false, and WheelScrollListener reads the flag.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class WheelTouchListener implements OnWheelScrollListener {
    final VipSignInActivity activity;

    WheelTouchListener(VipSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(WheelView wheel) {
        activity.wheelScrolling = true;
    }

    @Override
    public void c(WheelView wheel) {
        activity.wheelScrolling = false;
    }
}
