/*
 * Calls ViewUtils.toggleKeyboard with true on each touch-down in the posting screen. It returns
 * false so the touched view still handles the event.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

class HideKeyboardTouchListener implements View.OnTouchListener {
    final TougaoActivity activity;

    HideKeyboardTouchListener(TougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Move and up events are ignored, which gives one call per gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewUtils.toggleKeyboard(view, this.activity.getApplicationContext(), true);
        }

        return false;
    }
}
