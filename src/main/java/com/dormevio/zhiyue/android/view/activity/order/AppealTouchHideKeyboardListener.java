/*
 * Touch listener for the customer appeal screen that calls ViewUtils.toggleKeyboard on the touched
 * view with the activity's application context; it never consumes the event.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

/**
 * Hides the soft keyboard when the user touches this view.
 */
class AppealTouchHideKeyboardListener implements View.OnTouchListener {
    /**
     * Only the activity's application context is read from it, once on each ACTION_DOWN.
     */
    final OrderCustomerAppealActivity activity;

    AppealTouchHideKeyboardListener(OrderCustomerAppealActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN toggles, so the toggle fires once per touch rather than on every move.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            ViewUtils.toggleKeyboard(v, this.activity.getApplicationContext(), true);
        // Returns false so the touch still reaches the view's own handlers.
        return false;
    }
}
