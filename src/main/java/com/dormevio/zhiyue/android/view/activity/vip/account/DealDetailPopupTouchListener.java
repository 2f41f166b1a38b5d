/*
 * Hides the view it is set on at the first touch event that view receives, whatever the action.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.MotionEvent;
import android.view.View;

class DealDetailPopupTouchListener implements View.OnTouchListener {
    final DealDetailFilterClickListener clickListener;

    DealDetailPopupTouchListener(DealDetailFilterClickListener dealDetailFilterClickListener) {
        this.clickListener = dealDetailFilterClickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.setVisibility(View.GONE);
        // Returning true consumes the event, so the touch that closes the panel goes no further.
        return true;
    }
}
