/*
 * Callback for the user info load that rebinds the side menu's user area once the model holds a
 * user; a null user leaves the menu unchanged.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.view.order.UserInfoTask;

class UserLoadCallback implements UserInfoTask.LoadCallback {
    final MainMenuController controller;

    UserLoadCallback(MainMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void success() {
        if (controller.zhiyueModel.getUser() != null) {
            controller.bindUser();
        }
    }
}
