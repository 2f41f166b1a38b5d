/*
 * Implements the sliding menu's e interface so that its Jw callback calls close on the owning
 * ServiceProviderActivity.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.slidingmenu.lib.SlidingMenu;

class MenuCloseListener implements SlidingMenu.e {
    final ServiceProviderActivity activity;

    MenuCloseListener(ServiceProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void Jw() {
        activity.close();
    }
}
