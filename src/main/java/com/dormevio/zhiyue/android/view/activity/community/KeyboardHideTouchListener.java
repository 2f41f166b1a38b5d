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
    public boolean onTouch(View arg0, MotionEvent arg1) {
        // Acts only on ACTION_DOWN, so a single gesture toggles the keyboard once.
        if (arg1.getAction() == MotionEvent.ACTION_DOWN)
            ViewUtils.toggleKeyboard(arg0, activity.getApplicationContext(), true);
        // Returning false leaves the touch unconsumed, so the view still handles it.
        return false;
    }
}
