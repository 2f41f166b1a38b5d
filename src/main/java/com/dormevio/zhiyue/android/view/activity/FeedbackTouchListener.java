/*
 * Touch listener for the feedback screen. On each finger-down it calls ViewUtils.toggleKeyboard
 * with the touched view, the activity's application context and true.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

class FeedbackTouchListener implements View.OnTouchListener {

    final FeedbackActivity activity;

    FeedbackTouchListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewUtils.toggleKeyboard(v, activity.getApplicationContext(), true);
        }

        // Returning false leaves the touch unconsumed, so the view still runs its own touch
        // handling.
        return false;
    }
}
