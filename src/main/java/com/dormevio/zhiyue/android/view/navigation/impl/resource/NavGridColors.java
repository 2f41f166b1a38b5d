/*
 * Static table of per-item colour resources for the navigation grid, built once when the class
 * loads.
 */
package com.dormevio.zhiyue.android.view.navigation.impl.resource;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.navigation.impl.model.GridColors;

public class NavGridColors {

    private static final GridColors colors = new GridColors();

    static {
        // Only six slots are assigned. Unlike the icon tables, no QrAppScan colour is set here.
        colors.setHome(R.color.nav_grid_item_home);
        colors.setLike(R.color.nav_grid_item_like);
        colors.setDiscuss(R.color.nav_grid_item_discuss);
        colors.setChatting(R.color.nav_grid_item_chatting);
        colors.setPostNew(R.color.nav_grid_item_postnew);
        colors.setOrder(R.color.nav_grid_item_order);
    }

    /**
     * Returns the same shared instance on every call.
     */
    public static GridColors getColors() {
        return colors;
    }

}
