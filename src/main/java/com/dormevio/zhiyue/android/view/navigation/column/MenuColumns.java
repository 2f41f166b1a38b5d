/*
 * Maps a clip column type to the row kind it is drawn as. Only type 7 is singled out, so any new
 * column type shows as an ordinary item unless it is added here.
 */
package com.dormevio.zhiyue.android.view.navigation.column;

import com.dormevio.zhiyue.android.view.widget.MenuItemView;

/**
 * Groups clip column types by the menu row they are shown with: column type 7, the clip that
 * only divides the list and opens nothing, is a separator row; every other type is a plain item.
 */
public class MenuColumns {
    public static MenuItemView.MenuItemType getColumnGroup(int columnType) {
        return columnType == 7 ? MenuItemView.MenuItemType.MENU_SEP : MenuItemView.MenuItemType.MENU_ITEM;
    }
}
