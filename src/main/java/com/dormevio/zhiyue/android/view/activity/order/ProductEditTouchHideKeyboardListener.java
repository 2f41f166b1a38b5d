/*
 * Touch listener for the product detail edit screen. The activity it holds is used only for its
 * application context when calling ViewUtils.toggleKeyboard with true.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

/**
 * Hides the soft keyboard when the user touches a view.
 */
class ProductEditTouchHideKeyboardListener implements View.OnTouchListener {

    /**
     * Set once in the constructor and read on each touch.
     */
    final OrderProductDetailEditActivity activity;

    ProductEditTouchHideKeyboardListener(OrderProductDetailEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // It acts only on the first touch, so one tap toggles the keyboard once and not once for
        // each move event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The touched view is passed along, not the activity's focused view.
            ViewUtils.toggleKeyboard(v, activity.getApplicationContext(), true);
        }
        // Returning false lets the view go on handling the touch as usual.
        return false;
    }

}
