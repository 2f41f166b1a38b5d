/*
 * Builds a SlidingMenu for the activity. Its shadow, offset and widths come from resources, the
 * fade is fixed at 0.35 and the menu uses the finish-menu layout. A MenuCloseListener is attached
 * for when the menu opens, and createMenu uses touch mode 1.
 */
package com.dormevio.zhiyue.android.view.activity.header;

import android.app.Activity;

import com.dormevio.zhiyue.android.R;
import com.slidingmenu.lib.SlidingMenu;

public class SlidingMenuFactory {
    final Activity activity;

    public SlidingMenuFactory(Activity activity) {
        this.activity = activity;
    }

    public SlidingMenu createMenu() {
        return createMenuWithTouchMode(1);
    }

    public SlidingMenu createMenuWithTouchMode(int touchMode) {
        SlidingMenu slidingMenu = new SlidingMenu(this.activity);
        slidingMenu.setMode(0);
        slidingMenu.setTouchModeAbove(touchMode);
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setShadowDrawable(R.drawable.shadow_sliding);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.g(this.activity, 1);
        slidingMenu.setBehindWidthRes(R.dimen.slidingmenu_return_menu_width);
        slidingMenu.setMenu(R.layout.menu_finish);
        // The listener holds this factory, so it can reach the activity field.
        slidingMenu.setOnOpenedListener(new MenuCloseListener(this));
        return slidingMenu;
    }
}
