/*
 * Touch listener for the edit-address screen that makes the same keyboard call as the confirm
 * button whenever a touch begins.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.dormevio.zhiyue.android.utils.ViewUtils;

class KeyboardHideTouchListener implements OnTouchListener {
    private final ServiceProductEditAddrActivity activity;

    KeyboardHideTouchListener(ServiceProductEditAddrActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN triggers it, so a whole gesture calls it once; returning false leaves
        // the event to the view's normal handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            ViewUtils.toggleKeyboard(v, activity.getApplicationContext(), true);
        return false;
    }
}
