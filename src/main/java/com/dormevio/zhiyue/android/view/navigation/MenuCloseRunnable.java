/*
 * Posted by MenuToggleRunnable, it closes the side menu through the shared controller if the menu
 * is still open when the timer fires.
 */
package com.dormevio.zhiyue.android.view.navigation;

class MenuCloseRunnable implements Runnable {
    final MenuToggleRunnable toggleRunnable;

    MenuCloseRunnable(MenuToggleRunnable toggleRunnable) {
        this.toggleRunnable = toggleRunnable;
    }

    @Override
    public void run() {
        toggleRunnable.controller.closeMenuIfOpen();
    }
}
