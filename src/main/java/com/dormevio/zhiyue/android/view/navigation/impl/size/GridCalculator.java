/*
 * Computes the square item width for a two-column navigation grid from the screen width, the
 * content height and dimension resources. When the screen is wider than the content height, the
 * width fills the columns only. Otherwise the width is shrunk until three rows plus banner,
 * padding and spacing fit the height. A caller-supplied offset is added last.
 */
package com.dormevio.zhiyue.android.view.navigation.impl.size;

import android.content.Context;
import android.content.res.Resources;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.navigation.clip.config.ItemSize;

public class GridCalculator {

    private final Resources resources;
    private final ZhiyueApplication zhiyueApplication;

    /**
     * Private so that instances come only from the static factories. The application context must
     * be a ZhiyueApplication, or the cast throws ClassCastException.
     */
    private GridCalculator(Context context) {
        this.resources = context.getResources();
        this.zhiyueApplication = (ZhiyueApplication) context.getApplicationContext();
    }

    public static ItemSize createDefault(Context context) {
        return new GridCalculator(context).computeSize(0);
    }

    public static ItemSize createWithOffset(Context context, int offset) {
        return new GridCalculator(context).computeSize(offset);
    }

    public ItemSize computeSize(int offset) {
        int heightPixels = zhiyueApplication.getSystemManagers().getContentHeight();
        int screenWidth = zhiyueApplication.getDisplayMetrics().widthPixels;
        // A screen wider than the content height skips the height fit entirely.
        boolean splitLayout = screenWidth > heightPixels;

        int width = splitLayout ? itemWidth(screenWidth) :
                fitItemWidth(screenWidth, heightPixels);

        // The offset is added after fitting, so a positive offset can push three rows past the
        // height that fitItemWidth allowed for.
        return new ItemSize(width + offset);
    }

    private int itemWidth(int screenWidth) {
        // Two columns: the width minus padding on both sides and one gap, halved and truncated.
        // With 1080 px, padding 30 and spacing 20 this gives (1080-60-20)/2 = 500.
        return (int) ((screenWidth - 2 * resources.getDimensionPixelSize(R.dimen.nav_grid_padding_x) -
                1 * resources.getDimensionPixelSize(R.dimen.nav_grid_spacing_x)) / 2f);
    }

    // Shrinks the items when three rows would not fit into the available height.
    private int fitItemWidth(int screenWidth, int heightPixels) {
        float itemWidth = (screenWidth - 2 * resources.getDimensionPixelSize(R.dimen.nav_grid_padding_x)
                - 1 * resources.getDimensionPixelSize(R.dimen.nav_grid_spacing_x)) / 2f;

        // Space left after two row gaps, padding, the banner and three rows at full width. With a
        // height of 1600, spacing_y 20, padding_y 30, banner 200 and width 500, this is
        // 1600-40-30-200-1500 = -170.
        float delta = heightPixels - 2 * resources.getDimensionPixelSize(R.dimen.nav_grid_spacing_y)
                - 1 * resources.getDimensionPixelSize(R.dimen.nav_grid_padding_y)
                - resources.getDimensionPixelSize(R.dimen.banner_height) - 3 * itemWidth;

        Logger.d("GridCalculater", "getItemSizeV3: itemSizeFromWidth:" + itemWidth + " delta:" + delta);
        // A negative delta spreads the shortfall over three rows, rounding up. Continuing the
        // example, ceil(170/3) = 57 and 500-57 = 443, so three rows need 1329 px, which fits in
        // 1330.
        return delta >= 0 ? (int) itemWidth : (int) (itemWidth - Math.ceil(-delta / 3));
    }

}
