/*
 * Immutable holder for one ItemSize; MenuGridAdapter.setCalculatorWrapper takes its size as the
 * grid's image size.
 */
package com.dormevio.zhiyue.android.view.navigation.impl.grid;

import com.dormevio.zhiyue.android.view.navigation.clip.config.ItemSize;

/**
 * Holds a size worked out by GridCalculator for a menu grid.
 */
public class GridCalculatorWrapper {
    private final ItemSize itemSize;

    public GridCalculatorWrapper(ItemSize itemSize) {
        this.itemSize = itemSize;
    }

    public ItemSize getItemSize() {
        return itemSize;
    }
}
