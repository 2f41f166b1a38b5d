/*
 * Touch listener for the shop coupon list that forwards each touch event to the shared swipe
 * helper. It returns the helper's result, which tells Android whether the event was consumed.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.view.widget.SwipeTouchHelper;

class CouponListTouchListener implements View.OnTouchListener {

    final CouponItemListAdapter adapter;
    final SwipeTouchHelper touchHandler;

    CouponListTouchListener(CouponItemListAdapter adapter, SwipeTouchHelper touchHandler) {
        this.adapter = adapter;
        this.touchHandler = touchHandler;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return touchHandler.onTouch(v, event);
    }

}
