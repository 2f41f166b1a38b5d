/*
 * Toggles the soft keyboard through ViewUtils each time a finger first touches the view this
 * listener is attached to.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

class KeyboardHideTouchListener implements View.OnTouchListener {

    final VipStepsActivity stepsActivity;

    KeyboardHideTouchListener(VipStepsActivity stepsActivity) {
        this.stepsActivity = stepsActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewUtils.toggleKeyboard(v, stepsActivity.getApplicationContext(), true);
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs after the keyboard toggle.
        return false;
    }
}
