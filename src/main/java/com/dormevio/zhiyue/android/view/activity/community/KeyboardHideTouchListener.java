/*
 * On each touch-down it calls ViewUtils.toggleKeyboard with true on the touched view. It always
 * returns false, so the touch still reaches the view's own handling.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

class KeyboardHideTouchListener implements View.OnTouchListener {
    final CommunityPostActivity activity;

    KeyboardHideTouchListener(CommunityPostActivity communityPostActivity) {
        this.activity = communityPostActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            ViewUtils.toggleKeyboard(view, activity.getApplicationContext(), true);
        return false;
    }
}
