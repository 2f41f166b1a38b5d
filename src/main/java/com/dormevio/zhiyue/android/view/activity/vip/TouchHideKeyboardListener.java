/*
 * Touch listener on the root view that calls toggleKeyboard with the application context on each
 * ACTION_DOWN.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

class TouchHideKeyboardListener implements View.OnTouchListener {

    final PhoneLoginPresenter presenter;

    TouchHideKeyboardListener(PhoneLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewUtils.toggleKeyboard(v, presenter.activity.getApplicationContext(), true);
        }
        // Returning false leaves the event unconsumed, so the view's normal touch handling still
        // runs.
        return false;
    }
}
