package com.dormevio.zhiyue.android.view.activity.order;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

/**
 * Hides the soft keyboard when the user touches this view.
 */
class AppealTouchHideKeyboardListener implements View.OnTouchListener {
    final OrderCustomerAppealActivity activity;

    AppealTouchHideKeyboardListener(OrderCustomerAppealActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        // Action 0 is MotionEvent.ACTION_DOWN, so the toggle fires once per touch rather than on
        // every move.
        if (paramMotionEvent.getAction() == 0)
            ViewUtils.toggleKeyboard(paramView, this.activity.getApplicationContext(), true);
        // Returns false so the touch still reaches the view's own handlers.
        return false;
    }
}
