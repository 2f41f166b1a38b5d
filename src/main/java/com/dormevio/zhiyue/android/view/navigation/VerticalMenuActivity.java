/*
 * Drives a vertical channel home menu made of a header, a grid of clips and a footer, with the
 * current app name as the title. initContent builds each part from the base class's navGrid, app
 * and bitmapLoader and registers all three with addMenu. createMenuAdapter configures the grid
 * adapter entirely through setters before ClipGridMenu receives it with the model's app clips.
 * loadNavBackground is overridden to do nothing, so no navigation background is loaded.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipGridMenu;
import com.dormevio.zhiyue.android.view.navigation.clip.FooterVerticalMenu;
import com.dormevio.zhiyue.android.view.navigation.clip.HeaderMenu;
import com.dormevio.zhiyue.android.view.navigation.impl.grid.GridItemLayout;
import com.dormevio.zhiyue.android.view.navigation.impl.grid.GridItemListener;
import com.dormevio.zhiyue.android.view.navigation.impl.grid.GridCalculatorWrapper;
import com.dormevio.zhiyue.android.view.navigation.impl.grid.MenuGridAdapter;
import com.dormevio.zhiyue.android.view.navigation.impl.resource.LegacySplitGridIcons;
import com.dormevio.zhiyue.android.view.navigation.impl.size.GridCalculator;

/**
 * 纵向的频道首页菜单控制器
 */
public class VerticalMenuActivity extends AbstractMenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setupActivity(savedInstanceState, R.layout.nav_vertical_grid);
    }

    @Override
    protected void loadNavBackground() {
        // nothing
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // 初始化nav网格
        GridView gridView = (GridView) findViewById(R.id.nav_grid_pager);
        // The adapter is fully configured first because ClipGridMenu receives it ready to use,
        // along with the clip list and the grid view.
        MenuGridAdapter gridAdapter = createMenuAdapter();
        ClipGridMenu clipGridMenu = new ClipGridMenu(gridAdapter, app.getModel().getAppClips(), gridView);

        ViewGroup footer = (ViewGroup) findViewById(R.id.footer);
        FooterVerticalMenu footerMenu = new FooterVerticalMenu(footer, app, navGrid, bitmapLoader);

        ViewGroup header = (ViewGroup) findViewById(R.id.header);
        HeaderMenu headerMenu = new HeaderMenu(header, app, navGrid);

        TextView titleText = (TextView) findViewById(R.id.nav_vertical_title);
        titleText.setText(app.getCurrentAppName());

        // Menus are registered in the order footer, header, clip grid.
        addMenu(footerMenu);
        addMenu(headerMenu);
        addMenu(clipGridMenu);

    }

    private MenuGridAdapter createMenuAdapter() {
        MenuGridAdapter adapter = new MenuGridAdapter();
        adapter.setContext(this);
        adapter.setNavGrid(navGrid);
        adapter.setInflater(getLayoutInflater());
        // Two item layouts are supplied, a regular one and an "_sp" variant; which one an item
        // uses is decided inside the adapter.
        adapter.setItemLayout(new GridItemLayout(
                R.layout.nav_vertical_grid_item, R.layout.nav_vertical_grid_item_sp));
        adapter.setIcons(LegacySplitGridIcons.getIcons());
        // null is passed typed as GridItemListener, so no item listener is installed.
        adapter.setItemListener((GridItemListener) null);
        // One calculator is offset by the cue_out_offset dimension in pixels, and the default one
        // is wrapped for the adapter's general sizing.
        adapter.setOffsetCalculator(GridCalculator.createWithOffset(this, app.getResources().getDimensionPixelSize(R.dimen.cue_out_offset)));
        adapter.setCalculatorWrapper(new GridCalculatorWrapper(GridCalculator.createDefault(this)));
        adapter.setVerticalLayout(true);
        adapter.setAppCountsManager(app.getModel().getAppCountsManager());
        adapter.setModel(app.getModel());
        return adapter;
    }


}
