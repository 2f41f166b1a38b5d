/*
 * Consumes Enter key presses in an edit field, so the editor's default action is not run for them.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.KeyEvent;
import android.widget.TextView;

class EnterKeyListener implements TextView.OnEditorActionListener {

    final OrderProductDetailEditActivity activity;

    EnterKeyListener(OrderProductDetailEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A null event comes from an editor action that is not a key press, so it returns false
        // and keeps the default handling.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        return false;
    }

}
