/*
 * Attached to the root of the close-reason dialog layout, it calls ViewUtils.toggleKeyboard with
 * the flag true when a touch starts there.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

class HideKeyboardTouchListener implements View.OnTouchListener {
    final CloseReasonsCallback reasonsCallback;

    HideKeyboardTouchListener(CloseReasonsCallback closeReasonsCallback) {
        this.reasonsCallback = closeReasonsCallback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN counts, so this fires once per touch, not on every move.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewUtils.toggleKeyboard(v, this.reasonsCallback.orderCloseDialog.activity.getApplicationContext(), true);
        }
        // Returning false leaves the event unconsumed, so the touched view's own handling still
        // runs.
        return false;
    }
}
