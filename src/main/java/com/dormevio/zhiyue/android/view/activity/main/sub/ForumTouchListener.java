/*
 * Watches raw touches on the list to notice downward finger movement.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.MotionEvent;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class ForumTouchListener implements LoadMoreListView.LoadMoreTouchListener {
    final ForumListViewController controller;

    ForumTouchListener(ForumListViewController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // 0 and 2 are MotionEvent.ACTION_DOWN and ACTION_MOVE. A move below the recorded down
            // point notifies the adapter of a swipe down, once for each such move event.
            case 0:
                this.controller.touchDownY = ev.getY();
                break;
            case 2:
                if (ev.getY() - this.controller.touchDownY > 0.0f) {
                    this.controller.adapter.onSwipeDown();
                    break;
                }
                break;
        }
        // Returns false in every case.
        return false;
    }
}
