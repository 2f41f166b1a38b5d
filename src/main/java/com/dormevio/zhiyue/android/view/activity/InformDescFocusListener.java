/*
 * Focus listener for the inform screen's description input that forwards every focus change to
 * ViewUtils.toggleKeyboard.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

/**
 * Shows the keyboard while the description input has focus and hides it when focus leaves.
 */
class InformDescFocusListener implements View.OnFocusChangeListener {
    final InformActivity activity;

    InformDescFocusListener(InformActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The third argument is the negation of hasFocus, so gaining focus passes false and losing
        // it passes true.
        ViewUtils.toggleKeyboard(v, activity, !hasFocus);
    }
}
