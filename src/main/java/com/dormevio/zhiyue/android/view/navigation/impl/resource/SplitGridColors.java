/*
 * Static colour table for the split grid, built once at class load.
 */
package com.dormevio.zhiyue.android.view.navigation.impl.resource;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.navigation.impl.model.GridColors;

public class SplitGridColors {

    private static final GridColors colors = new GridColors();

    static {
        // Every item slot gets the same background colour resource, so items differ only by icon.
        colors.setHome(R.color.nav_split_grid_item_bg);
        colors.setLike(R.color.nav_split_grid_item_bg);
        colors.setDiscuss(R.color.nav_split_grid_item_bg);
        colors.setChatting(R.color.nav_split_grid_item_bg);
        colors.setPostNew(R.color.nav_split_grid_item_bg);
        colors.setOrder(R.color.nav_split_grid_item_bg);
    }

    public static GridColors getColors() {
        return colors;
    }

}
