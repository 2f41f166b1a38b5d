/*
 * Touch listener for the order edit screen that calls ViewUtils.toggleKeyboard with true on each
 * press.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

class KeyboardDismissTouchListener implements View.OnTouchListener {
    final OrderDetailEditActivity activity;

    KeyboardDismissTouchListener(OrderDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewUtils.toggleKeyboard(v, activity.getApplicationContext(), true);
        }
        // Returning false leaves the touch unconsumed, so the view's normal touch handling still
        // runs.
        return false;
    }
}
