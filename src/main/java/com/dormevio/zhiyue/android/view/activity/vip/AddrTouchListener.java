/*
 * On the first touch of a gesture, asks ViewUtils to toggle the soft keyboard for the touched
 * view, using the address activity's application context.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

class AddrTouchListener implements View.OnTouchListener {
    final VipInfoAddrActivity activity;
    AddrTouchListener(VipInfoAddrActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN counts, so the keyboard toggles once for each touch.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewUtils.toggleKeyboard(view, this.activity.getApplicationContext(), true);
        }

        // Returning false leaves the event unconsumed, so the view still handles the touch as
        // usual.
        return false;
    }
}
