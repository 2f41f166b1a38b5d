/*
 * Tracks whether a finger is down on the headline area by setting the owner's headerTouched flag:
 * true on press, false on release, cancel or outside touch. Returning false leaves every event to
 * the view's own handling.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.MotionEvent;
import android.view.View;

class HeaderTouchListener implements View.OnTouchListener {

    final SaManager owner;
            
    HeaderTouchListener(SaManager owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.headerTouched = true;

                    } else if (event.getAction() == MotionEvent.ACTION_UP
                            || event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            owner.headerTouched = false;
                    }
                    return false;
                }

    }
