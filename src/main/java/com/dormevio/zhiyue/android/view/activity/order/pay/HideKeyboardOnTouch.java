/*
 * Listens for touches and, on each finger-down event only, calls ViewUtils.toggleKeyboard for the
 * touched view with the application context and true.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

class HideKeyboardOnTouch implements View.OnTouchListener {
    final ShopAccountCardBindActivity activity;

    HideKeyboardOnTouch(ShopAccountCardBindActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewUtils.toggleKeyboard(v, activity.getApplicationContext(), true);
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
