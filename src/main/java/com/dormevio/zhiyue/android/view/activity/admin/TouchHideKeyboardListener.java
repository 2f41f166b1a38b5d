/*
 * Touch listener that, on each finger-down, calls ViewUtils.toggleKeyboard for the touched view
 * with true.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

/**
 * 触摸界面时隐藏输入键盘
 * 
 */
class TouchHideKeyboardListener implements View.OnTouchListener {
    private final PublishActivity publishActivity;

    TouchHideKeyboardListener(PublishActivity publishActivity) {
        this.publishActivity = publishActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN triggers it, so a tap or drag calls it once. Returning false lets the
        // touch continue to the view's normal handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewUtils.toggleKeyboard(v, publishActivity.getApplicationContext(), true);
        }
        return false;
    }

}
