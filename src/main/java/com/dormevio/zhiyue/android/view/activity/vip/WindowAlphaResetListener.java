/*
 * When a popup is dismissed, sets the owning activity window's alpha back to 1 and applies it, so
 * the window is fully opaque again.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.WindowManager;
import android.widget.PopupWindow;

class WindowAlphaResetListener implements PopupWindow.OnDismissListener {
    final UserProfileFragment owner;
    WindowAlphaResetListener(UserProfileFragment owner) {
        this.owner = owner;
    }

    public void onDismiss() {
        WindowManager.LayoutParams params = owner.activity.getWindow().getAttributes();
        params.alpha = 1f;
        owner.activity.getWindow().setAttributes(params);

    }
}
