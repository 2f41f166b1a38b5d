/*
 * Builds a split grid menu screen from the nav_split_grid layout. initContent first shows the
 * navigation title image, then links a footer menu to a GridPagerMenu so page changes update the
 * footer. The footer is also registered as clip and page listener.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.view.navigation.clip.FooterMenu;
import com.dormevio.zhiyue.android.view.navigation.clip.GridPagerMenu;
import com.dormevio.zhiyue.android.view.navigation.listener.ClipListener;
import com.dormevio.zhiyue.android.view.navigation.listener.PageListener;
import com.dormevio.zhiyue.android.view.order.ResourceLoadTask;
import com.dormevio.zhiyue.android.view.utils.listener.page.PageChangeListener;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SplitMenuActivity extends AbstractMenuActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setupActivity(savedInstanceState, R.layout.nav_split_grid);
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		loadNaviTitleImage();//加载头条图片
		ViewGroup footer = (ViewGroup) findViewById(R.id.footer);
        FooterMenu footerMenu = new FooterMenu(footer,
				                app, navGrid, bitmapLoader);
		
		ViewPager gridMenuPager = (ViewPager) findViewById(R.id.nav_grid_pager);
        // GridPagerMenu gets the app's counts manager plus fixed layout arguments that are passed
        // through as given.
        GridPagerMenu gridMenuPage = new GridPagerMenu(this, bitmapLoader, gridMenuPager, navGrid, app.getModel().getAppCountsManager(),
                0.59375f,2,false,false);
		
		gridMenuPage.setOnPageChangeListener(new PageChangeListener(footerMenu));//跟上面关联
		addClipListener((ClipListener)footerMenu);
		setMenuPager(gridMenuPage);
        addPageListener((PageListener)footerMenu);
	}
	
	
	@Override//不需要背景颜色
	protected void loadNavBackground() {
	}

	/**
	 * Uses the cached app resource when present. Otherwise a ResourceLoadTask fetches it, and
	 * NaviTitleImageCallback, which holds the same ImageView, fills the image in later.
	 */
	private void loadNaviTitleImage() {
		ImageView naviTitleImage = (ImageView) findViewById(R.id.nav_grid_bg);
		AppResource appResource = app.getModel().getAppResource();
		if (appResource != null) {
            bitmapLoader.displayImageAuto(appResource.getNaviTitleImg(),
                    naviTitleImage);
        } else {
            ResourceLoadTask task = new ResourceLoadTask(app);
            task.setCallback(new NaviTitleImageCallback(this, naviTitleImage));
            Void[] params = new Void[0];
            // AsyncTask instances go through NBSAsyncTaskInstrumentation.execute and others
            // through their own execute, each with an empty parameter array.
            if (!(task instanceof AsyncTask)) {
                task.execute(params);
            } else {
                NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
            }
        }
	}


}
