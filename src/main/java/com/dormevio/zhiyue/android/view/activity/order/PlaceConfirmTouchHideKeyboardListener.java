/*
 * Touch listener for the order place-confirm screen that calls ViewUtils.toggleKeyboard with true,
 * using the activity only for its application context.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

/**
 * Hides the keyboard on touch-down without taking the event.
 */
class PlaceConfirmTouchHideKeyboardListener implements View.OnTouchListener {
    final OrderProductPlaceConfirmActivity activity;

    PlaceConfirmTouchHideKeyboardListener(OrderProductPlaceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN acts, so the move and up events of a drag don't repeat the call.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewUtils.toggleKeyboard(v, this.activity.getApplicationContext(), true);
        }
        // Returning false lets the view still handle the touch normally.
        return false;
    }
}
