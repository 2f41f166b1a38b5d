/*
 * Maps a layout mode and a show type to a cell layout resource; columnType is not read.
 */
package com.dormevio.zhiyue.android.view.navigation.clip.layout;

import com.dormevio.zhiyue.android.R;

/**
 * Picks the cell layout of a clip: layout mode 1 is the vertical grid, where a clip with a show
 * type gets the special cell; any other mode uses the round pager cell.
 */
public class ClipLayouts {
    public static final int MODE_PAGER = 0;
    public static final int MODE_VERTICAL = 1;

    public static int getLayoutId(int columnType, int showType, int layoutMode) {
        if (layoutMode == MODE_VERTICAL) {
            // In vertical mode, any non-zero show type selects the special cell.
            return showType != 0 ? R.layout.nav_vertical_grid_item_sp : R.layout.nav_vertical_grid_item;
        }
        return R.layout.nav_district_menu_pager_grid_item_round;
    }
}
