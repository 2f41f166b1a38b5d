/*
 * Guide step posted by scheduleToggle: if the application still wants the guide shown, it toggles
 * the menu open, posts a MenuCloseRunnable and resets the application's state.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.os.Handler;

class MenuToggleRunnable implements Runnable {
    final MainMenuController controller;
    /**
     * Holds the repeatedTime seconds from scheduleToggle, meaning how long the menu stays open
     * before the close runs.
     */
    final int delaySeconds;

    MenuToggleRunnable(MainMenuController controller, int delaySeconds) {
        this.controller = controller;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public void run() {
        // Holding refreshLock means two toggle runs never interleave their check, toggle and reset
        // steps.
        synchronized (controller.refreshLock) {
            // The guide flag is checked again because it may have changed during the scheduling
            // delay.
            if (controller.application.shouldShowGuide()) {
                controller.toggleMenu();
                new Handler().postDelayed(new MenuCloseRunnable(this), delaySeconds * 1000);
                controller.application.resetState();
            }
        }
    }
}
