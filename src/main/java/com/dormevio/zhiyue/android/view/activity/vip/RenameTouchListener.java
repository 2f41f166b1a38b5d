package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

class RenameTouchListener implements View.OnTouchListener {
    final VipInfoRenameActivity activity;
    RenameTouchListener(VipInfoRenameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN counts; returning false below keeps the normal handling of the edit
        // field.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewUtils.toggleKeyboard(view, this.activity.getApplicationContext(), true);
        }

        return false;
    }
}
