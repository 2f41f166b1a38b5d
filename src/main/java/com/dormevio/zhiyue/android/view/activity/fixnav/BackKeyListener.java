/*
 * Back-key handler for the grid popup. While the window is showing, a back press starts the
 * staggered hide animation and is consumed; otherwise the press passes through to normal handling.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    final FixNavWindow window;

    BackKeyListener(FixNavWindow window) {
        this.window = window;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && window.isShowing()) {
            window.animateDismiss(window.gridView);
            return true;
        }
        return false;
    }
}
