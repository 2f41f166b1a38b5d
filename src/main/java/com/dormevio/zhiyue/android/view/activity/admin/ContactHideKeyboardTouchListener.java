/*
 * Calls ViewUtils.toggleKeyboard with true when a touch starts on the contact editor's views.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

class ContactHideKeyboardTouchListener implements View.OnTouchListener {
    final TougaoContactEditActivity activity;

    ContactHideKeyboardTouchListener(TougaoContactEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN triggers the call, so drags and lifts do not trigger it again.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewUtils.toggleKeyboard(view, this.activity.getApplicationContext(), true);
        }

        // Returning false leaves the event unconsumed, so the touched view still handles it
        // itself.
        return false;
    }
}
