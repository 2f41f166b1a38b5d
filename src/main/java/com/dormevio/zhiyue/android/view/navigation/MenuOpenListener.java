/*
 * Side menu open listener that, if the menu view exists and either refresh flag is set, rebinds
 * columns and user, then clears both flags.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.utils.Logger;
import com.slidingmenu.lib.SlidingMenu;

class MenuOpenListener implements SlidingMenu.OnOpenListener {
    final MainMenuController controller;

    MenuOpenListener(MainMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onOpen() {

        if (controller.menuView != null) {
            if (controller.needsRefresh()) {
                Logger.d("MainMenuController", "isNeedRefreshMenu() = " + controller.needsRefresh());
                controller.refreshMenu();
                // Clearing the flags only after the refresh means a later open refreshes again
                // only if something sets a flag anew.
                controller.setNeedRefresh(false);
            }
        }
    }
}
