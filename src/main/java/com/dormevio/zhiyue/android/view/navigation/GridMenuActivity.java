/*
 * Builds a grid menu screen. onCreate hands the nav_grid layout to setupActivity, and initContent
 * links a footer menu to a paged grid, so page changes from the grid reach the footer through
 * PageChangeListener.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.navigation.clip.FooterMenu;
import com.dormevio.zhiyue.android.view.navigation.clip.GridPagerNavigator;
import com.dormevio.zhiyue.android.view.navigation.listener.ClipListener;
import com.dormevio.zhiyue.android.view.navigation.listener.PageListener;
import com.dormevio.zhiyue.android.view.utils.listener.page.PageChangeListener;

public class GridMenuActivity extends AbstractMenuActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setupActivity(savedInstanceState, R.layout.nav_grid);
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		ViewGroup footer = (ViewGroup) findViewById(R.id.footer);
        FooterMenu footerMenu = new FooterMenu(footer,
                app, navGrid, bitmapLoader);


        ViewPager gridPage = (ViewPager) findViewById(R.id.nav_grid_pager);
        GridPagerNavigator gridMenuPage = new GridPagerNavigator(this, bitmapLoader, gridPage, navGrid);


		gridMenuPage.setOnPageChangeListener(new PageChangeListener(footerMenu));


		setMenuPager(gridMenuPage);
		// The footer menu also serves as the activity's page and clip listener, hence the casts.
		addPageListener((PageListener)footerMenu);
		addClipListener((ClipListener)footerMenu);

	}


}
