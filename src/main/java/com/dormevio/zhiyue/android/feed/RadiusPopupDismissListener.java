package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Listener invoked when the {@link RadiusPickerPopup} is dismissed.
 * <p></p>
 * This listener restores the transparency of the hosting activity when the
 * popup is dismissed.
 */
class RadiusPopupDismissListener implements PopupWindow.OnDismissListener {
    final RadiusPickerPopup picker;

    /**
     * Constructor
     * <p></p>
     * Parameters
     * ----------
     * picker : RadiusPickerPopup
     *     The parent {@link RadiusPickerPopup} instance.
     */
    RadiusPopupDismissListener(RadiusPickerPopup picker) {
        this.picker = picker;
    }

    /**
     * Called when the popup is dismissed.
     * <p></p>
     * Restores the transparency of the hosting activity's window.
     */
    @Override
    public void onDismiss() {
        // The window's transparency is reset each time the popup closes, however it was closed.
        WindowManager.LayoutParams lp1 = ((Activity) picker.context).getWindow().getAttributes();
        lp1.alpha = 1.0f;
        ((Activity) picker.context).getWindow().setAttributes(lp1);
    }
}
