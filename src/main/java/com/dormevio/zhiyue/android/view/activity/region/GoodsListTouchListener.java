/*
 * Closes the activity's filter panel whenever the list is touched.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.MotionEvent;
import android.view.View;

class GoodsListTouchListener implements View.OnTouchListener {
    final SecondGoodsListActivity activity;

    GoodsListTouchListener(SecondGoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.filterView.hide();
        // Returning true consumes the event, so the view's own touch handling does not run.
        return true;
    }
}
