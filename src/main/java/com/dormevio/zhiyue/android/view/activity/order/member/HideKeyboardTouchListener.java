/*
 * Hides the soft keyboard when the user touches the view it is attached to, acting on ACTION_DOWN
 * only so it fires once per gesture.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

class HideKeyboardTouchListener implements View.OnTouchListener {
    final MemberGroupNoticeActivity activity;


    HideKeyboardTouchListener(MemberGroupNoticeActivity activity) {
        this.activity = activity;

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 隐藏软键盘
            ViewUtils.toggleKeyboard(v, activity.getApplicationContext(), true);
        }
        // Returning false leaves the touch unconsumed, so the view's own click and scroll handling
        // still receive it.
        return false;
    }
}
