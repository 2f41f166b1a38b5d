/*
 * Builds and drives the app's sliding side menu. The constructor creates the MenuView and its
 * ClipMenuAdapter, loads user and column data, and then attaches the menu to the activity. A
 * menu-open listener checks two refresh flags, the controller's own flag and the application's
 * main-menu flag, and rebinds users and columns when either is set. Timed runnables posted on a
 * Handler run a delayed refresh before startup work is done and an optional guide that opens the
 * menu and closes it again. Helper listeners and callbacks reach into this controller's
 * package-level fields: activity, listener, adapter, menuView, application, zhiyueModel and
 * refreshLock.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.order.ClipMetaLoadTask;
import com.dormevio.zhiyue.android.view.order.UserInfoTask;
import com.dormevio.zhiyue.android.view.widget.MenuView;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 管理侧边栏
 *
 */
@NBSInstrumented
public class MainMenuController {

    /**
     * Current clip metadata load; kept so a new load in loadMenuData can cancel one still running.
     */
    private ClipMetaLoadTask clipsTask;

    private UserInfoTask userTask;

    /**
     * Controller-side refresh flag; setNeedRefresh writes it together with the application's flag,
     * and needsRefresh reads both.
     */
    private volatile AtomicBoolean needRefresh = new AtomicBoolean(false);

    private SlidingMenu slidingMenu;

    ZhiyueApplication application;
    ClipNavigator listener;

    ClipMenuAdapter adapter;
    Activity activity;
    MenuView menuView;
    ZhiyueModel zhiyueModel;


    public MainMenuController(Activity activity,
                              SlidingMenu slidingMenu,
                              ClipNavigator listener,
                              boolean showBack,
                              boolean showRight,
                              boolean showVote) {

        this.activity = activity;
        this.listener = listener;
        this.application = (ZhiyueApplication) activity.getApplicationContext();
        this.zhiyueModel = ((ZhiyueApplication) activity.getApplicationContext()).getModel();
        this.slidingMenu = slidingMenu;

        // The view and adapter must exist before loadMenuData, because that method binds user info
        // into menuView and pushes clips into the adapter. The sliding menu is set up last, once
        // the menu view has content.
        menuView = new MenuView(activity, showBack, showRight, showVote);
        adapter = new ClipMenuAdapter(activity, new ArrayList<ClipMeta>(0),
                menuView, listener, this);

        menuView.setMainMenuAdapter(adapter);
        loadMenuData();

        initSlidingMenu();
    }

    /**
     * Monitor held by MenuToggleRunnable while it checks the guide flag, toggles the menu and
     * resets state.
     */
    Object refreshLock = new Object();

    /**
     * 初始化侧边栏控件
     */
    private void initSlidingMenu() {
        slidingMenu.setMode(0);
        slidingMenu.setTouchModeAbove(1);
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setShadowDrawable(R.drawable.shadow_sliding);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.attachToActivity(activity, 1);
        slidingMenu.setMenu(menuView);
        // Each time the menu opens, this listener checks the refresh flags; the initial refresh is
        // then scheduled only if startup work is not yet done.
        slidingMenu.setOnOpenListener(new MenuOpenListener(this));
        scheduleInitialRefresh();
    }

    /**
     * Returns whether the menu was open and has just been toggled closed; a null sliding menu or a
     * closed menu gives false.
     */
    public boolean closeMenuIfOpen() {
        if (slidingMenu != null && slidingMenu.isMenuShowing()) {
            slidingMenu.toggle();
            return true;
        }
        return false;
    }

    public void toggleMenu() {
        if (slidingMenu != null) {
            slidingMenu.toggle();
        }
    }

    final void updateDynamicItems() {
        Logger.d("MainMenuController", "setDynamicMenuItems()");
        // A null clip list from the model leaves the adapter empty rather than failing, because
        // setClips handles null.
        adapter.setClips(zhiyueModel.getAppClips());
    }

    /**
     * 重新绑定用户、栏目数据
     */
    public void refreshMenu() {

        updateDynamicItems();
        bindUser();
    }

    final boolean isUserAnonymous() {
        return zhiyueModel.isUserAnonymous();
    }

    /**
     * New click listeners are created on each call and replace the earlier ones on the menu view.
     */
    public void bindUser() {
        User user = zhiyueModel.getUser();
        menuView.setUserInfo(user);

        /**
         * 设置点击事件跳转
         */
        menuView.setUserItemClickListener(new UserItemClickListener(this));
        menuView.setSettingsClickListener(new SettingsClickListener(this));
        menuView.setNewPostClickListener(new NewPostClickListener(this));

        // Publishing is shown only for a non-null, non-anonymous admin user; a missing user hides
        // it.
        menuView.setPublishVisible(user != null && !user.isAnonymous() && user.isAdmin());
    }

    private void loadMenuData() {

        bindUser();

        // User info is fetched only when the model has no user yet; UserLoadCallback rebinds the
        // user after the fetch.
        if (zhiyueModel.getUser() == null) {
            userTask = new UserInfoTask(activity);
            userTask.setCallback(new UserLoadCallback(this));
            UserInfoTask task = userTask;
            Void[] params = new Void[0];
            // A task that is an AsyncTask runs through the instrumentation's execute wrapper;
            // otherwise its own execute is called.
            if (!(task instanceof AsyncTask)) {
                task.execute(params);
            } else {
                NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
            }
        }

        // Clips already held by the model are shown at once. Otherwise any earlier clip load is
        // cancelled and a local-first load starts, and ClipsLoadCallback fills the menu when it
        // ends.
        if (zhiyueModel.getAppClips() != null) {
            updateDynamicItems();
        } else {
            if (clipsTask != null) {
                clipsTask.cancel(true);
            }

            ClipsLoadCallback clipsLoadCallback = new ClipsLoadCallback(this);
            clipsTask = new ClipMetaLoadTask(zhiyueModel,
                    ApiCachePolicy.FetchPolicy.LOCAL_FIRST,
                    application.isHnavEnabled(), application.isNaviStyleOne(), false)
                    .setCallback(clipsLoadCallback);
            ClipMetaLoadTask task = clipsTask;
            Void[] params = new Void[0];
            if (!(task instanceof AsyncTask)) {
                task.execute(params);
            } else {
                NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
            }
        }
    }

    /**
     * Only before the menu's startup work has run, a refresh task runs 1000 ms after setup.
     */
    private void scheduleInitialRefresh() {
        if (!application.isStartupTaskDone()) {

            new Handler().postDelayed(new MenuRefreshRunnable(this), 1000);
        }

    }

    /**
     * The app's main menu refresh flag is always set to the same value as this refresh flag.
     */
    final void setNeedRefresh(boolean needed) {
        Logger.d("MainMenuController", "setNeedRefreshMenu = " + needed);
        needRefresh.set(needed);
        application.setNeedRefreshMainMenu(needed);
    }

    /**
     * The app's main menu refresh flag forces a refresh even when this flag is false.
     */
    public boolean needsRefresh() {
        Logger.d("MainMenuController", "needRefreshMenu.get() = " + needRefresh.get());
        Logger.d("MainMenuController", "application.needRefreshMainMenu() = " + application.needRefreshMainMenu());
        return needRefresh.get() || application.needRefreshMainMenu();
    }

    /**
     * 命令侧边栏按照一定时间弹出，之后消失
     *
     * @param delay        延迟时间
     * @param repeatedTime 延迟之后保持时间
     */
    public void scheduleToggle(int delay, int repeatedTime) {
        // Both arguments are in seconds. For example, delay 3 and repeatedTime 5 open the menu
        // after 3000 ms and close it 5000 ms later, but only while the guide flag is set.
        if (application.shouldShowGuide()) {
            new Handler().postDelayed(new MenuToggleRunnable(this, repeatedTime), delay * 1000);
        }
    }
}
