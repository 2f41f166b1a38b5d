/*
 * Receives wheel change events and reads the activity's wheelScrolling flag, which
 * WheelTouchListener keeps up to date.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class WheelScrollListener implements OnWheelChangedListener {

    final VipSignInActivity activity;

    WheelScrollListener(VipSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldIndex, int newIndex) {
        if (!activity.wheelScrolling) {
        }
    }
}
