/*
 * Touch watcher on the whole headline layout. It drives the same userTouching flag as the per-page
 * watcher: set on down, cleared on up, cancel or outside.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.MotionEvent;
import android.view.View;

class HeadLineTouchListener implements View.OnTouchListener {
    final HeadLineView owner;

    HeadLineTouchListener(HeadLineView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            owner.userTouching = true;
        else if ((event.getAction() == MotionEvent.ACTION_UP)
                || (event.getAction() == MotionEvent.ACTION_CANCEL)
                || (event.getAction() == MotionEvent.ACTION_OUTSIDE))
            owner.userTouching = false;
        // Not consuming the event lets the pager and its children still receive it.
        return false;
    }
}
