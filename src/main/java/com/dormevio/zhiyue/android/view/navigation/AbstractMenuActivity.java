/*
 * Base for menu screens, whose onCreate goes through setupActivity: that builds shared helpers,
 * loads the grid background, lets the subclass build content, starts feed navigation, and loads
 * the app clip list if the model has none. Clip lists fan out through dispatchClips to registered
 * AppClipsListeners, and user availability goes to UserListeners. onResume and some activity
 * results rebuild the menu from the model's clips. onDestroy recycles bitmaps and cancels the clip
 * load. The back key exits only on a second press within two seconds.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapDecoder;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.utils.analytics.EventReporter;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.admin.PublishActivity;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderDetailEditActivity;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.activity.main.FeedNavigator;
import com.dormevio.zhiyue.android.view.activity.chatting.PushActionHandler;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingStarter;
import com.dormevio.zhiyue.android.view.activity.intent.MainFrameLauncher;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.clip.GridPagerMenu;
import com.dormevio.zhiyue.android.view.navigation.listener.AppClipsListener;
import com.dormevio.zhiyue.android.view.navigation.listener.MenuActionListener;
import com.dormevio.zhiyue.android.view.navigation.listener.UserListener;
import com.dormevio.zhiyue.android.view.navigation.impl.GridMenuNavigator;
import com.dormevio.zhiyue.android.view.navigation.impl.MainNavigator;
import com.dormevio.zhiyue.android.view.order.ClipMetaLoadTask;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

@NBSInstrumented
public abstract class AbstractMenuActivity extends FrameActivityBase {
    /**
     * Decoded in loadNavBackground and owned here; onDestroy recycles it unless it is already
     * recycled.
     */
    private Bitmap bgBitmap;
    /**
     * At most one load is kept: reloadAppClips cancels the previous task before replacing it, and
     * onDestroy cancels the last one.
     */
    private ClipMetaLoadTask appClipsTask;
    protected ZhiyueApplication app;
    protected ClipArgs mainPresenter;
    protected TrackingImageLoader bitmapLoader;
    protected ClipNavigator navGrid;
    /**
     * Listeners are notified in the order they were added. Only this class touches these private
     * lists and none of its methods removes an entry, so a listener added twice is called twice.
     */
    private Collection<AppClipsListener> pageListeners = new LinkedList();
    private Collection<UserListener> clipListeners = new LinkedList();
    private PushActionHandler chattingAdapter;
    /**
     * Zero makes the first back press always show the hint, since the current time minus zero
     * exceeds two seconds.
     */
    long lastBackPressTime = 0L;

    /**
     * Must run before app, navGrid or chattingAdapter is used; setupActivity calls it before
     * registering with the application.
     */
    protected void initData() {
        this.app = (ZhiyueApplication)this.getApplication();
        this.navGrid = new ClipNavigator(this, new GridMenuNavigator(this), new int[]{1, 4, 3, 5, 6, 7, 9, 10});
        this.chattingAdapter = new PushActionHandler(this, 2, 5, 8);
        this.bitmapLoader = this.app.getImageDisplay();
    }

    /**
     * Calls super.onCreate itself, so a subclass's onCreate calls this in its place.
     * setContentView has to come before loadNavBackground, which looks up a view in the layout.
     * initContent runs before clip loading starts, so menus it registers are ready for dispatch.
     */
    protected void setupActivity(Bundle savedInstanceState, int layoutRes) {
        super.onCreate(savedInstanceState);
        this.setContentView(layoutRes);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.initData();
        this.app.registerActivity(this);
        this.loadNavBackground();
        this.initContent(savedInstanceState);
        this.mainPresenter = MainFrameLauncher.restoreMainMeta(this, savedInstanceState, this.app);
        FeedNavigator feedNavigator = new FeedNavigator(this.mainPresenter, this, new MenuActionListener(this.getActivity()), new MainNavigator(this.app, this.navGrid), this.chattingAdapter);
        feedNavigator.launchNext();
        // Clips are loaded only when the model has none. If it already has some, nothing is
        // dispatched here, and listeners first get clips through reloadMenu.
        if(this.app.getZhiyueModel().getAppClips() == null) {
            this.reloadAppClips();
        }

        this.scheduleStartupTask();
        if(this.app.hasPendingStartupWork()) {
            this.app.runPendingStartupWork();
        }

        this.app.onMenuReady();
    }

    public void addPageListener(AppClipsListener pageListener) {
        this.pageListeners.add(pageListener);
    }

    public void addClipListener(UserListener clipListener) {
        this.clipListeners.add(clipListener);
    }

    /**
     * A menu part follows the clip list, and the user too when it listens for one.
     */
    protected void addMenu(AppClipsListener menu) {
        addPageListener(menu);
        if (menu instanceof UserListener) {
            // A menu that implements both interfaces lands in both lists, so it gets clip lists
            // and user notifications.
            addClipListener((UserListener) menu);
        }
    }

    protected void setMenuPager(GridPagerMenu menuPager) {
        addMenu(menuPager);
    }

    @Override
    protected void onDestroy() {
        // The three views are looked up by id, and their bitmaps are recycled before
        // super.onDestroy runs.
        ViewGroup navGridPager = (ViewGroup)this.findViewById(R.id.nav_grid_pager);
        ViewGroup footer = (ViewGroup)this.findViewById(R.id.footer);
        ViewGroup header = (ViewGroup)this.findViewById(R.id.header);
        BitmapRecycler.recycleViews(navGridPager);
        BitmapRecycler.recycleViews(footer);
        BitmapRecycler.recycleViews(header);
        if(this.bgBitmap != null && !this.bgBitmap.isRecycled()) {
            this.bgBitmap.recycle();
        }

        if(this.appClipsTask != null && !this.appClipsTask.isCancelled()) {
            this.appClipsTask.cancel(true);
        }

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1, 3 and 4 forward any result code with navGrid. Codes 9, 2 and 5 act only when
        // resultCode is 1, so requestCode 5 with result 0 does nothing.
        if(requestCode == 1) {
            ChattingStarter.requireLogin(this, resultCode, this.navGrid);
        } else if(requestCode == 3) {
            PublishActivity.navigateWithLoginCheck(this, resultCode, this.navGrid);
        } else if(requestCode == 4) {
            TougaoActivity.onLoginResult(this, resultCode, this.navGrid);
        } else if(requestCode == 9 && resultCode == 1) {
            OrderDetailEditActivity.startEdit(this.getActivity(), null, 0);
        } else if(requestCode == 2 && resultCode == 1) {
            this.chattingAdapter.handleAction(null);
        } else if(requestCode == 5 && resultCode == 1) {
            this.reloadMenu();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared after the reload, so one raised flag causes one rebuild.
        ZhiyueApplication application = (ZhiyueApplication)this.getApplication();
        if(application.needRefreshMainMenu()) {
            this.reloadMenu();
            application.clearMenuReloadFlag();
        }

    }

    /**
     * User listeners hear only when the model holds a user. Clips always go out, even null if they
     * were never loaded, because the model value is passed through unchanged.
     */
    private void reloadMenu() {
        if(this.app.getZhiyueModel().getUser() != null) {
            this.notifyClipListeners();
        }

        this.dispatchClips(this.app.getZhiyueModel().getAppClips());
    }

    private void notifyClipListeners() {
        Iterator iterator = this.clipListeners.iterator();

        while(iterator.hasNext()) {
            UserListener clipListener = (UserListener)iterator.next();
            clipListener.onUserAvailable();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Only a back key down is handled here; apps that skip the confirm fall through to default
        // handling.
        if(!this.app.skipsExitConfirm() && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // a second back press within two seconds exits the app
            if(System.currentTimeMillis() - this.lastBackPressTime > 2000L) {
                ToastUtils.showExitHint(this);
                // The timestamp is reset only when the hint shows. With presses at 10000 and 11500
                // ms, the gap of 1500 exits. With presses at 10000 and 13000 ms, the gap of 3000
                // shows the hint again. A gap of exactly 2000 exits.
                this.lastBackPressTime = System.currentTimeMillis();
            } else {
                ((ZhiyueApplication)this.getApplication()).exitApp(this);
            }

            // Returning true consumes the key, so the default back handling never finishes the
            // activity here.
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }

    protected void reloadAppClips() {
        ZhiyueApplication app = (ZhiyueApplication)this.getApplication();
        if(this.appClipsTask != null) {
            this.appClipsTask.cancel(true);
        }

        Logger.d("AbstractMenuActivity", "reloadAppClipsPage() " + FetchPolicy.LOCAL_FIRST);
        // LOCAL_FIRST is passed with the model and two navigation-style flags. The result reaches
        // this activity through ClipLoadCallback.
        this.appClipsTask = (new ClipMetaLoadTask(app.getZhiyueModel(), FetchPolicy.LOCAL_FIRST, app.isHnavEnabled(), app.isNaviStyleOne(), false)).setCallback(new ClipLoadCallback(this));
        ClipMetaLoadTask task = this.appClipsTask;
        Void[] params = new Void[0];
        // Both branches start the task with an empty parameter array. An AsyncTask goes through
        // the instrumentation wrapper so its execution is traced.
        if(!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask)task, params);
        }
    }

    protected void onAppClipsLoaded(Exception e, ClipMetaList clips) {
        // A null error with null clips does nothing, and listeners keep whatever they showed
        // before.
        if(e == null && clips != null) {
            this.dispatchClips(clips);
        } else if(e != null) {
            // Both error kinds log the same message; only the toast differs.
            if(e instanceof NetworkException) {
                EventReporter.logStartException(this.getActivity(), "Menu getAppClips - " + e.getMessage());
                ToastUtils.showNetworkError(this.getActivity());
            } else {
                EventReporter.logStartException(this.getActivity(), "Menu getAppClips - " + e.getMessage());
                ToastUtils.showLoadError(this.getActivity());
            }
        }

    }

    /**
     * The handler posts to the calling thread's looper, which is the main thread when called from
     * setupActivity. The runnable fires after one second and is posted only while the application
     * reports the startup task as not done.
     */
    protected void scheduleStartupTask() {
        ZhiyueApplication app = (ZhiyueApplication)this.getApplication();
        if(!app.isStartupTaskDone()) {
            Handler handler = new Handler();
            handler.postDelayed(new ActivityTaskRunnable(this, app), 1000L);
        }

    }

    /**
     * Final, so every path that delivers clips, whether from the load result or reloadMenu,
     * reaches listeners the same way.
     */
    final void dispatchClips(ClipMetaList clips) {
        Iterator iterator = this.pageListeners.iterator();

        while(iterator.hasNext()) {
            AppClipsListener pageListener = (AppClipsListener)iterator.next();
            pageListener.onAppClipsChanged(clips);
        }

    }

    protected void loadNavBackground() {
        ImageView gridBg = (ImageView)this.findViewById(R.id.nav_grid_bg);
        InputStream stream = null;

        try {
            stream = this.getAssets().open("raw/nav_grid_bg.png");
            this.bgBitmap = BitmapDecoder.decodeStream(stream);
        } catch (Exception e) {
            // Any failure to open or decode is swallowed, leaving bgBitmap null and the image view
            // unchanged apart from the log line below.
            ;
        } finally {
            // Closed in finally, so the asset stream is released whether decoding succeeds or
            // throws.
            if(stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    ;
                }
            }

        }

        if(this.bgBitmap != null) {
            gridBg.setImageBitmap(this.bgBitmap);
        } else {
            Logger.d("AbstractMenuActivity", "load bgground failed");
        }

    }

    /**
     * Called from setupActivity after the background loads and before the main meta is restored.
     * The subclass builds its views and registers menus here.
     */
    protected abstract void initContent(Bundle savedInstanceState);
}
