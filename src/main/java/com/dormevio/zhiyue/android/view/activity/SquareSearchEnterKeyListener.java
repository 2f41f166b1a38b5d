/*
 * Key listener that turns the Enter key in the search field into a click on the search button.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.KeyEvent;
import android.view.View;

class SquareSearchEnterKeyListener implements View.OnKeyListener {
    final SquareSearchActivity activity;

    SquareSearchEnterKeyListener(SquareSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is matched, so one press fires one click instead of one for the down
        // event and one for the up event.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.activity.searchTextView.performClick();
        }
        // Returning false leaves the event unconsumed, so the view still gets its normal handling.
        return false;
    }
}
