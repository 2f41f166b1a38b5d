/*
 * Dismisses the city picker dialog on any touch that reaches the content view.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

class OutsideTouchDismissListener implements View.OnTouchListener {
    final Dialog dialog;
    final CityPickerDialogHelper owner;

    OutsideTouchDismissListener(CityPickerDialogHelper owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public boolean onTouch(View view, MotionEvent event) {
        boolean handled = false;
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
            handled = true;
        }

        // True, consuming the event, only when it dismissed a showing dialog; otherwise false lets
        // the touch go on.
        return handled;
    }
}
