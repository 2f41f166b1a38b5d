/*
 * Builds the district menu on a GridPagerMenu whose cells are sized from the screen density and
 * width, and keeps a row of dot indicators in the footer in step with the pager. The constructor
 * sizes the cells, creates the menu, fixes the pager height to two cell rows, hooks a
 * PageChangeListener and builds one dot per page. The dots are built only once, so their count
 * reflects the clips present at construction.
 */
package com.dormevio.zhiyue.android.view.navigation.clip;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.navigation.clip.config.ItemSize;
import com.dormevio.zhiyue.android.view.navigation.clip.layout.ClipLayouts;
import com.dormevio.zhiyue.android.view.utils.listener.page.PageChangeListener;

/**
 * The district menu: the app's clips as pages of four columns by two rows of round cells, with one
 * dot a page in the footer below. A single page shows no dots.
 */
public class NavPagerController implements PageNavigator {
    private static final int COLUMNS = 4;
    private static final int ROWS = 2;

    final Activity activity;
    final GridPagerMenu menu;
    final LinearLayout footer;
    ImageView[] indicators;

    public NavPagerController(Activity activity, ViewPager pager, LinearLayout footer, ClipNavigator navigator) {
        this.activity = activity;
        this.footer = footer;
        ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
        DisplayMetrics metrics = app.getDisplayMetrics();
        // A cell is a column wide; its height is 15dp of top padding, 21dp of text and a 41dp icon.
        int iconSize = (int) (41 * metrics.density + 0.5);
        // Padding truncates while text and icon round to nearest; at density 2 this gives 30 + 42
        // + 82 = 154 pixels.
        int cellHeight = (int) (15 * metrics.density) + (int) (21 * metrics.density + 0.5) + iconSize;
        // Each cell is a quarter of the screen width, e.g. 1080 pixels gives 270-pixel cells, with
        // any remainder dropped.
        ItemSize itemSize = new ItemSize(metrics.widthPixels / COLUMNS, cellHeight);
        this.menu = new GridPagerMenu(activity, app.getImageDisplay(), pager, navigator,
                app.getModel().getAppCountsManager(), itemSize, COLUMNS, ROWS, false, ClipLayouts.MODE_PAGER);
        // The pager must already have layout params, e.g. from inflation; its height is set to
        // exactly two cell rows, which is 308 pixels in the example above.
        pager.getLayoutParams().height = ROWS * cellHeight;
        // The listener is handed this controller, whose showPage moves the focused dot.
        menu.setOnPageChangeListener(new PageChangeListener(this));
        buildIndicators();
    }

    private void buildIndicators() {
        int size = activity.getResources().getDimensionPixelSize(R.dimen.headline_pager_indicator_size);
        int margin = activity.getResources().getDimensionPixelSize(R.dimen.headline_pager_indicator_edge);
        // One params object is shared by every dot; the left margin alone spaces them apart.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(margin, 0, 0, 0);
        // Clearing first stops dots from an earlier build piling up in the footer.
        footer.removeAllViews();
        int count = menu.getPageCount();
        indicators = new ImageView[count];
        for (int i = 0; i < count; i++) {
            indicators[i] = new ImageView(activity);
            indicators[i].setLayoutParams(params);
            footer.addView(indicators[i]);
        }
        // A menu with one page or none hides the whole footer.
        footer.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        // Pages count from 1, so this focuses the first dot; with no pages, showPage's loop does
        // nothing.
        showPage(1);
    }

    @Override
    public void showPage(int page) {
        for (int i = 0; i < indicators.length; i++) {
            // Page numbers are 1-based while dots are 0-based, hence page - 1; a page outside
            // 1..count leaves every dot normal.
            indicators[i].setBackgroundResource(i == page - 1
                    ? R.drawable.indicator_district_menu_pager_focus
                    : R.drawable.indicator_district_menu_pager_normal);
        }
    }
}
