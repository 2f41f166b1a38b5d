/*
 * Holds the provider activity and calls its close from the sliding menu's Jw callback; it keeps no
 * other state.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.slidingmenu.lib.SlidingMenu;

/**
 * Sliding the page aside leaves the provider screen the same way as its back button.
 */
class SlideOpenedListener implements SlidingMenu.e {
    final ServiceProviderActivity activity;

    SlideOpenedListener(ServiceProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void Jw() {
        activity.close();
    }
}
