/*
 * Computes item width and height for a three-column split navigation grid. It compares the screen
 * width against the content height to decide whether to fit rows into a scaled share of that
 * height. The row count used in the fit is the columns value passed to the factories. Each call to
 * calculate also stores its result in the itemSize field.
 */
package com.dormevio.zhiyue.android.view.navigation.impl.size;

import android.content.Context;
import android.content.res.Resources;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.navigation.clip.config.ItemSize;

public class SplitItemCalculator {

    private final Resources resources;
    private final ZhiyueApplication zhiyueApplication;
    private final int columns;
    private final float scale;
    /**
     * Holds the last result of calculate and is overwritten on each call.
     */
    private ItemSize itemSize;

    private SplitItemCalculator(Context context, int columns, float scale) {
        this.resources = context.getResources();
        this.columns = columns;
        this.scale = scale;
        this.zhiyueApplication = (ZhiyueApplication) context.getApplicationContext();
    }

    /**
     * Uses a scale of 1.0, so the whole content height is available to the grid.
     */
    public static ItemSize create(Context context, int columns) {
        return new SplitItemCalculator(context, columns, 1.0f).calculate();
    }

    /**
     * scale is the share of the content height the grid may use, e.g. 19/32 below a headline.
     */
    public static ItemSize create(Context context, int columns, float scale) {
        return new SplitItemCalculator(context, columns, scale).calculate();
    }

    public ItemSize calculate() {
        // The content height serves both for the layout test and, once scaled, as the height
        // budget.
        int splitWidth = zhiyueApplication.getSystemManagers().getContentHeight();
        // The budget is truncated to whole pixels. For example, 1600 * 0.5 = 800.
        int scaledSplitWidth = (int) (splitWidth * scale);
        int screenWidth = zhiyueApplication.getDisplayMetrics().widthPixels;
        int screenHeight = zhiyueApplication.getDisplayMetrics().heightPixels;

        // The layout test uses the unscaled content height, so scale affects only the fitted
        // branch.
        boolean splitLayout = screenWidth > splitWidth;

        int width = splitLayout
                ? splitItemWidth(screenWidth)
                : fitSplitItemWidth(screenWidth, scaledSplitWidth);

        // Height adds the large font size, the text top margin and a fixed 15 px below the square
        // icon. For example, 176 + 40 + 10 + 15 = 241 if those resources are 40 and 10.
        int itemHeight = width + resources.getDimensionPixelSize(R.dimen.font_size_large)
                + resources.getDimensionPixelSize(R.dimen.nav_split_item_text_top) + 15;

        this.itemSize = new ItemSize(width, itemHeight);
        return itemSize;
    }

    private int splitItemWidth(int screenWidth) {
        // Three columns with two gaps. With 1080 px, padding 30 and spacing 15 this gives
        // (1080-60-30)/3 = 330.
        return (int) ((screenWidth
                - 2 * resources.getDimensionPixelSize(R.dimen.nav_split_padding_x)
                - 2 * resources.getDimensionPixelSize(R.dimen.nav_split_spacing_x)) / 3f);
    }

    // Shrinks the items when the configured number of rows would not fit into the available height.
    private int fitSplitItemWidth(int screenWidth, int scaledSplitWidth) {
        float itemWidth = (screenWidth - 2 * resources.getDimensionPixelSize(R.dimen.nav_split_padding_x)
                - 2 * resources.getDimensionPixelSize(R.dimen.nav_split_spacing_x)) / 3f;

        // Here columns counts rows: columns-1 gaps, padding, the banner and columns items. With
        // budget 800, columns 3, spacing_y 20, padding_y 30, banner 200 and width 330, this is
        // 800-40-30-200-990 = -460.
        float delta = scaledSplitWidth
                - (columns - 1) * resources.getDimensionPixelSize(R.dimen.nav_split_spacing_y)
                - resources.getDimensionPixelSize(R.dimen.nav_split_padding_y)
                - resources.getDimensionPixelSize(R.dimen.banner_height)
                - columns * itemWidth;

        Logger.d("SplitItemCalculater", "getItemSizeV3: itemSizeFromWidth:" + itemWidth + " delta:" + delta);
        // Continuing the example, ceil(460/3) = 154 and 330-154 = 176, so three rows take 528 px,
        // within the 530 px available.
        return delta >= 0 ? (int) itemWidth : (int) (itemWidth - Math.ceil(-delta / columns));
    }

}
