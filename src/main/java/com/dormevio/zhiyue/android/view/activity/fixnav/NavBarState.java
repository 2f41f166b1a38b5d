/*
 * Answers whether a column type has a tab, by looking it up in DefaultNavConfig.itemMap.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

/**
 * Which column types the fixed bottom bar can show: those it has a tab for.
 */
public class NavBarState {

    public static boolean isFixedNavType(int columnType) {
        return DefaultNavConfig.itemMap.containsKey(columnType);
    }
}
