/*
 * Touch watcher on each headline page. It sets the owning view's userTouching flag on finger down
 * and clears it on up, cancel or outside, so the auto-scroll step does not advance while a finger
 * rests on a page.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.MotionEvent;
import android.view.View;

 class HeadLineItemTouchListener implements View.OnTouchListener {
    final HeadLineView.HeadLinePagerAdapter adapter;

    HeadLineItemTouchListener(HeadLineView.HeadLinePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            adapter.headLineView.userTouching = true;
        else if ((event.getAction() == MotionEvent.ACTION_UP)
                || (event.getAction() == MotionEvent.ACTION_CANCEL)
                || (event.getAction() == MotionEvent.ACTION_OUTSIDE))
            adapter.headLineView.userTouching = false;
        // Returning false leaves the event unconsumed, so click, long click and paging still
        // receive it.
        return false;
    }
}
