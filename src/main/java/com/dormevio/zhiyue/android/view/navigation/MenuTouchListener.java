/*
 * Touch listener for the controller's load-more list. When the controller's auto-hide flag is on,
 * it shows or hides the auto-hide view by the direction of vertical finger movement. It keeps the
 * last Y between events and never consumes the touch, so the list still scrolls.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class MenuTouchListener implements LoadMoreListView.LoadMoreTouchListener {
    final DistrictMenuWithFeedController controller;
    /**
     * Last pointer Y in pixels. A press resets it and every move updates it.
     */
    int lastY = 0;

    MenuTouchListener(DistrictMenuWithFeedController districtMenuWithFeedController) {
        this.controller = districtMenuWithFeedController;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.controller.autoHideEnabled) {
            Logger.e("DistrictMenuWithFeedController", "ON Touch");
            int y;
            switch (motionEvent.getAction()) {
                // A press sets the baseline for the first move.
                case MotionEvent.ACTION_DOWN:
                    this.lastY = (int) motionEvent.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // dragging down shows the view, dragging up hides it
                    y = (int) motionEvent.getY();
                    // A move must exceed 2 pixels either way. Going from 100 to 103 shows the
                    // view, while going from 100 to 98 changes nothing.
                    if (y - this.lastY > 2) {
                        this.controller.autoHideView.setVisibility(View.VISIBLE);
                    } else if (y - this.lastY < -2) {
                        this.controller.autoHideView.setVisibility(View.GONE);
                    }
                    // Updated even inside the dead zone, so a slow drag of 1 or 2 pixels per event
                    // never toggles the view.
                    this.lastY = y;
                    break;
            }
        }
        // Returning false leaves the event to the list's own handling.
        return false;
    }
}
