/*
 * Immutable pair of layout resource ids, one for ordinary cells and one for special cells, fixed
 * at construction.
 */
package com.dormevio.zhiyue.android.view.navigation.impl.grid;

/**
 * The two cell layouts of a menu grid: the normal one and the one for special clips.
 */
public class GridItemLayout {
    private final int normalLayout;
    private final int specialLayout;

    public GridItemLayout(int normalLayout, int specialLayout) {
        this.normalLayout = normalLayout;
        this.specialLayout = specialLayout;
    }

    public int getNormalLayout() {
        return normalLayout;
    }

    public int getSpecialLayout() {
        return specialLayout;
    }
}
