/*
 * Posted after the staggered item hides, and closes the popup by calling dismiss on it.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

class DismissRunnable implements Runnable {
    final FixNavWindow window;

    DismissRunnable(FixNavWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        window.dismiss();
    }
}
