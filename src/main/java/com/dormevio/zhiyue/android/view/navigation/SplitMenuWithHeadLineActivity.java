/*
 * Drives a channel home menu split into a headline banner, a paged grid of menu entries and a
 * footer. initContent builds the banner, footer and grid pager, forwards grid page changes to the
 * footer, registers both with the base menu machinery and restores saved pages. The banner shows
 * cached headlines at once and reloads the resource in the background when needed, and
 * applyResource picks between the banner and a static header image. Banner activity is paused and
 * resumed with the activity, and grid and footer state are saved into and read back from one
 * bundle.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.intent.MainFrameLauncher;
import com.dormevio.zhiyue.android.view.navigation.clip.FooterMenu;
import com.dormevio.zhiyue.android.view.navigation.clip.GridPagerMenu;
import com.dormevio.zhiyue.android.view.navigation.listener.ClipListener;
import com.dormevio.zhiyue.android.view.navigation.listener.PageListener;
import com.dormevio.zhiyue.android.view.order.ResourceLoadTask;
import com.dormevio.zhiyue.android.view.utils.listener.page.PageChangeListener;
import com.dormevio.zhiyue.android.view.widget.HeadLineView;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 拆分式的频道首页菜单控制器，
 */
@NBSInstrumented
public class SplitMenuWithHeadLineActivity extends AbstractMenuActivity {

    /**
     * Created in initHeadLineBanner; onPause and onResume use it without a null check.
     */
    HeadLineView headLineBanner;
    FooterMenu footerMenu;
    GridPagerMenu gridPagerMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setupActivity(savedInstanceState, R.layout.nav_split_grid_with_headline);
    }

    @Override
    protected void onPause() {
        super.onPause();
        headLineBanner.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        headLineBanner.onResume();
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {

        // 初始化banner
        initHeadLineBanner();

        // 初始化底部菜单
        ViewGroup footer = (ViewGroup) findViewById(R.id.footer);
        // The footer shares navGrid and bitmapLoader from the base class with the grid pager
        // below, and also serves as the clip and page listener.
        footerMenu = new FooterMenu(footer, app, navGrid, bitmapLoader);

        // 初始化菜单页
        ViewGroup navGridPager = (ViewGroup) findViewById(R.id.nav_grid_pager);
        gridPagerMenu = new GridPagerMenu(this, bitmapLoader, (ViewPager) navGridPager, navGrid, app.getModel()
                .getAppCountsManager(), 19f / 32f, 2, false,
                false);

        // Grid page changes are forwarded to the footer so it follows the grid's current page.
        gridPagerMenu.setOnPageChangeListener(new PageChangeListener(footerMenu));

        // 设置页码指示器
        addClipListener((ClipListener) footerMenu);
        // The casts above rely on FooterMenu implementing both listener interfaces; otherwise they
        // fail with ClassCastException at this point.
        addMenu(gridPagerMenu);
        addPageListener((PageListener) footerMenu);

        // 恢复上次打开的页
        restoreMenuState(savedInstanceState);
    }

    protected void initHeadLineBanner() {
        ViewGroup headLineRoot = (ViewGroup) findViewById(R.id.headline_root);
        // The banner spans the full screen width in pixels, and its clicks go to a
        // SplitMenuAtomClickListener bound to this activity.
        headLineBanner = new HeadLineView(getActivity(), app.getDisplayMetrics().widthPixels, 4000,
                new SplitMenuAtomClickListener(this));
        headLineRoot.addView(headLineBanner.getRootView());

        // 设置Banner内容
        AppResource res = app.getModel().getAppResource();
        // The cached resource is applied at once, even when null, so the header falls back to the
        // image view before any load finishes.
        applyResource(res);
        // Reloads when there is no cached resource, or when the menu's startup work has not run even
        // though a cache exists.
        if (res == null || !app.isStartupTaskDone()) {
            loadResourceAsync();
        }
    }

    /**
     * 异步加载应用资源
     */
    private void loadResourceAsync() {
        ResourceLoadTask task = new ResourceLoadTask(app).setCallback(new SplitMenuResourceListener(this));
        Void[] params = new Void[0];
        // When the task is an AsyncTask it is started through the instrumentation wrapper so its
        // run is traced; the empty params array is passed either way.
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
    }

    /**
     * Shows the banner only when the resource has a non-empty headline list; otherwise the banner
     * is hidden, the header image shown, and the title image loaded if its URL is not blank.
     */
    final void applyResource(AppResource res) {
        ImageView headerImage = (ImageView) findViewById(R.id.nav_grid_bg);
        if (res != null) {
            List<HeadLine> headLineList = res.getHeadLines();
            if (headLineList != null && headLineList.size() > 0) {
                headLineBanner.setData(headLineList);
                headerImage.setVisibility(View.GONE);
                headLineBanner.getRootView().setVisibility(View.VISIBLE);
                // Returning here keeps the fallback below from hiding the banner that was just
                // shown.
                return;
            }
        }

        headLineBanner.getRootView().setVisibility(View.GONE);
        headerImage.setVisibility(View.VISIBLE);
        if (res != null && StringUtils.isNotBlank(res.getNaviTitleImg())) {
            bitmapLoader.displayImage(res.getNaviTitleImg(), headerImage);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Presenter meta, grid state and footer state all go into the same bundle;
        // restoreMenuState later reads back the grid and footer parts.
        MainFrameLauncher.saveMainMeta(mainPresenter, outState);
        gridPagerMenu.onSaveInstanceState(outState);
        footerMenu.onSaveInstanceState(outState);
    }

    protected void restoreMenuState(Bundle savedInstanceState) {
        // On first creation the bundle is null and no menu state is restored.
        if (savedInstanceState != null) {
            gridPagerMenu.restoreInstanceState(savedInstanceState);
            footerMenu.restoreInstanceState(savedInstanceState);
        }
    }

}
