/*
 * When the type dropdown popup is dismissed, resets the activity's sort view to show a down-arrow
 * drawable at its right end and nothing on the other three sides.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.widget.PopupWindow;

import com.dormevio.zhiyue.android.R;

class TypeDropdownDismissListener implements PopupWindow.OnDismissListener {
    final SecondHandWantTougaoActivity activity;

    TypeDropdownDismissListener(SecondHandWantTougaoActivity secondHandWantTougaoActivity) {
        this.activity = secondHandWantTougaoActivity;
    }

    @Override
    public void onDismiss() {
        this.activity.sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
    }
}
