/*
 * Key listener on the address search screen that runs searchAndShow when Enter is pressed.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

class SearchKeyListener implements OnKeyListener {
    private final ServiceProductEditAddrSearchActivity activity;

    SearchKeyListener(ServiceProductEditAddrSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        final KeyEvent ke = event;
        // Only the key-down half fires, so one Enter press searches once; returning false lets the
        // key event continue to the view.
        if (ke.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                    activity.searchAndShow();
                    break;
            }
        }
        return false;
    }
}
