/*
 * Fixes GridPagerMenu to the classic grid: two columns by three rows, so six clips a page, with
 * the cell size from GridCalculator's default. Descriptions are off and the cells use the pager
 * layout mode. The counts manager comes from the application's model.
 */
package com.dormevio.zhiyue.android.view.navigation.clip;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.navigation.clip.layout.ClipLayouts;
import com.dormevio.zhiyue.android.view.navigation.impl.size.GridCalculator;

/**
 * The classic grid menu: pages of two columns by three rows of square cells, sized by
 * GridCalculator.
 */
public class GridPagerNavigator extends GridPagerMenu {
    public GridPagerNavigator(Activity activity, TrackingImageLoader imageLoader, ViewPager pager, ClipNavigator navigator) {
        super(activity, imageLoader, pager, navigator,
                ((ZhiyueApplication) activity.getApplication()).getModel().getAppCountsManager(),
                GridCalculator.createDefault(activity), 2, 3, false, ClipLayouts.MODE_PAGER);
    }
}
