package com.dormevio.zhiyue.android.view.widget;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Undoes the dim from show by setting window alpha back to 1.0.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp;
        lp = owner.activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        owner.activity.getWindow().setAttributes(lp);
    }
    final RadiusWheelPopup owner;


    PopupDismissListener(RadiusWheelPopup owner) {
        this.owner = owner;
    }
}
