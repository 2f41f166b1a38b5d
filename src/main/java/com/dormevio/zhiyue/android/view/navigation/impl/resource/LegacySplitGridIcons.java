/*
 * Deprecated table of grid drawables, filled once by a static initializer when the class loads. It
 * sets the same seven split-grid drawables that SplitGridIcons sets.
 */
package com.dormevio.zhiyue.android.view.navigation.impl.resource;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.navigation.impl.model.GridIcons;

@Deprecated
public class LegacySplitGridIcons {

    /**
     * A single shared instance, so a change made through its setters by any caller is seen by
     * every later getIcons call.
     */
    private static final GridIcons icons = new GridIcons();

    static {
        icons.setHome(R.drawable.nav_split_grid_home);
        icons.setLike(R.drawable.nav_split_grid_like);
        icons.setDiscuss(R.drawable.nav_split_grid_discuss);
        icons.setChatting(R.drawable.nav_split_grid_chatting);
        icons.setPostNew(R.drawable.nav_split_grid_postnew);
        icons.setQrAppScan(R.drawable.nav_split_grid_qrappscan);
        icons.setOrder(R.drawable.nav_split_grid_order);
    }

    public static GridIcons getIcons() {
        return icons;
    }

}
