/*
 * Main-process Application class that holds one AppContext per app id and routes almost every
 * getter to the current one, or to that context's parent app where the method prefers it. onCreate
 * first reads the process name and returns early in push and helper processes. Only the main
 * process sets the static singletons, the HTTP library, the default AppContext and the lifecycle
 * callbacks. switchApp creates and caches contexts, and resetToDefaultApp drops a non-default one.
 * activateApp runs later through runPendingStartupWork, and initPush picks which push SDKs to
 * start from config flags and the device maker.
 */
package com.dormevio.zhiyue.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import cn.fraudmetrix.android.FMAgent;
import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.model.manager.UserManager;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.DataStatistic;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.LastUpdateTime;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.transform.ArticleContentTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.service.GetuiPushInitService;
import com.dormevio.zhiyue.android.service.GetuiPushMessageService;
import com.dormevio.zhiyue.android.service.PushAppConfig;
import com.dormevio.zhiyue.android.service.PushNotifier;
import com.dormevio.zhiyue.android.service.draft.DraftManager;
import com.dormevio.zhiyue.android.utils.AppConfig;
import com.dormevio.zhiyue.android.utils.ChannelUtils;
import com.dormevio.zhiyue.android.utils.DeviceUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.TextConverter;
import com.dormevio.zhiyue.android.utils.analytics.EventReporter;
import com.dormevio.zhiyue.android.utils.bitmap.ImageLoader;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;
import com.dormevio.zhiyue.android.utils.JsonParser;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.main.HomeLayout;
import com.dormevio.zhiyue.android.view.activity.community.CommunityController;
import com.dormevio.zhiyue.android.view.activity.square.AppSquareActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipController;
import com.dormevio.zhiyue.android.view.activity.vip.VipManager;
import com.dormevio.zhiyue.android.view.common.PublishController;
import com.dormevio.zhiyue.android.view.common.MessageQueueStore;
import com.dormevio.zhiyue.android.view.controller.ActivityController;
import com.dormevio.zhiyue.android.view.controller.ControllerKind;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.igexin.sdk.PushManager;
import com.networkbench.agent.impl.NBSAppAgent;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.lorvirex.Session;

import io.rong.push.RongPushClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The four static references all point to the same object, and only the main-process branch of
 * onCreate assigns them; in every other process they stay null.
 */
public class ZhiyueApplication extends Application {

    public static ZhiyueApplication instance;
    public static ZhiyueApplication sharedApp;
    public static ZhiyueApplication application;
    public static ZhiyueApplication appInfo;
    String pendingName;
    /**
     * The context that nearly every getter delegates to. It is null until switchApp runs from
     * onCreate, so those getters throw NullPointerException in processes where onCreate returned
     * early.
     */
    AppContext currentApp;
    /**
     * Cache of AppContext by app id. switchApp adds entries and resetToDefaultApp removes the
     * non-default current one. The default app's entry is never removed here, so isDefaultSquare
     * can always find it after onCreate.
     */
    Map<String, AppContext> appsById;
    /**
     * Read from the app string resource. It names the cache folder in initDownloader and is the
     * app that resetToDefaultApp returns to.
     */
    String defaultAppId;
    private DataStatistic dataStatistic;
    /**
     * Only read in the shown code: 3 and 5 select the two branches of switchToRegionApp, and 4 is
     * tested by isSquareApp. It is volatile so a value written on another thread is seen here.
     */
    public volatile int appType;
    /**
     * Set true in onCreate for the push and helper processes. setSilent(true) sets it back to
     * false.
     */
    boolean isPushProcess;
    private MiPushHandler miPushHandler;
    /**
     * Only the Xiaomi branch of initPush fills these two fields. activateApp passes them to
     * RongCloudWrapper.registerThirdPush, so they are still null there unless initPush already
     * took that branch.
     */
    String pushAppId;
    String pushAppKey;
    /**
     * Null until initHuaweiPush builds it, so requestHuaweiToken must not run before that.
     */
    HuaweiApiClient huaweiApiClient;
    private String channel;

    public static AMapLocation lastLocation;

    boolean clientIdCommitted;

    TextConverter converter;
    /**
     * False until runPendingStartupWork, so hasPendingStartupWork reports true until then.
     */
    boolean activated;

    /**
     * switchApp sets activeCount to 0 whenever it builds a new AppContext, and isReady needs it
     * above 0.
     */
    public AtomicInteger activeCount;
    public AtomicInteger pendingCount;

    /**
     * The counters are built in the constructor rather than in onCreate, so they exist in every
     * process, including those where onCreate returns before any setup.
     */
    public ZhiyueApplication() {
        super();
        clientIdCommitted = false;
        activeCount = new AtomicInteger(0);
        pendingCount = new AtomicInteger(0);
    }

    /**
     * Static Handler that keeps the application context. The no-argument Handler superclass
     * constructor binds it to the looper of the thread that creates it, which is the main thread
     * in onCreate.
     */
    public static class MiPushHandler extends Handler {
        private Context context;

        MiPushHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            // The cast assumes msg.obj is a String or null; any other type throws
            // ClassCastException. A null or empty obj skips the token step.
            String msgObj = (String) msg.obj;
            // A non-empty string is treated as a push token and handed, through getSettingsFor, to
            // the current app's PushNotifier wrapped in a MiPushTokenProvider.
            if (!TextUtils.isEmpty(msgObj)) {
                Logger.i("ZhiyueApplication", "MIPushHandler Is Received The Message" + msgObj);
                // 接受推送
                getSettingsFor(context).processPush(new MiPushTokenProvider(this, msgObj), true);
            }
            // This switch runs whether or not a token was handled, so a message with what 1 and a
            // token does both. Only what 1 has an action: starting the default push SDKs through
            // the static sharedApp.
            switch (msg.what) {
                case 1:
                    sharedApp.initDefaultPush();
                    break;
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed in attachBaseContext so that classes in secondary dex files can
        // load before onCreate uses them.
        MultiDex.install(this);
    }

    /**
     * 这个方法在APPLICATION启动时调用
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // When no running process matches this pid the name is null, and onCreate does nothing
        // more: no singletons and no current app.
        String processName = getCurProcessName(this);
        if (processName != null) {
            // The order of the tests decides the branch. For example,
            // "com.dormevio.zhiyue.android:pushcore" fails the first four tests and then fails the
            // last one on "pushcore", so nothing is set up. "com.dormevio.zhiyue.android" passes
            // only the last test and gets the full setup.
            if (processName.contains(":pushservice") || processName.contains(":bdservice")) {
                Logger.d("ZhiyueApplication", processName);
                isPushProcess = true;
                return;
            } else if (processName.contains("io.rong.push")) {
                Logger.d("ZhiyueApplication", processName);
                isPushProcess = true;
                return;
            } else if (processName.contains("channel")) {
                Logger.d("ZhiyueApplication", processName);
                isPushProcess = true;
                initUmengPush();
                return;
            } else if (processName.contains("ipc")) {
                return;
            } else if (processName.contains("com.dormevio.zhiyue.android") && !processName.contains("service")
                    && !processName.contains("pushcore")) {
                EventReporter.logApplicationOnCreate(this);

                /* 设置单例 */
                instance = this;
                // The singletons are set before the other setup steps because switchApp, reached
                // through resetToDefaultApp, calls getInstance().activeCount.
                sharedApp = this;
                application = this;
                appInfo = this;
                dataStatistic = new DataStatistic();
                com.dormevio.zhiyue.android.image.ImageLoader.init(this);

                isPushProcess = false;
                // The map and defaultAppId must exist before initDownloader, which uses the id in
                // its cache path, and before resetToDefaultApp, which reads and fills the map.
                appsById = new HashMap<String, AppContext>(0);
                defaultAppId = getString(R.string.app);

                // Created only once per process, on the main thread, so the handler receives its
                // messages on the main looper.
                if (miPushHandler == null) {
                    miPushHandler = new MiPushHandler(getApplicationContext());
                    Logger.i("ZhiyueApplication", "MIPushHandler is init");
                }

                // 初始化下载管理器
                initDownloader();

                // currentApp is still null here, so resetToDefaultApp only calls
                // switchApp(defaultAppId, null), which builds the default AppContext with no
                // parent.
                resetToDefaultApp();
                registerActivityCallbacks();

                // The analytics agent starts with the channel's app key unless the channel is
                // exactly "normal".
                channel = ChannelUtils.getChannel(this);
                if (!StringUtils.equals(channel, "normal")) {
                    String appkey = ChannelUtils.getUmengAppKey(this);
                    Logger.i("ZhiyueApplication", "启动页获取到的渠道号为：" + channel);
                    MobclickAgent.startWithConfigure(
                            new MobclickAgent.UMAnalyticsConfig(ZhiyueApplication.this, appkey, channel));
                }
            }
        }
    }

    public void activateApp() {
        // Runs after onCreate and needs currentApp. The region switch comes first so that the
        // later reads (the Tingyun key and the model) come from the app it switched to.
        EventReporter.logApplicationOUIwait(this);

        /** 如果app为自定义,且已经在上次use了自定义的app,则自动跳入自定义app */
        switchToRegionApp();

        // 星盘sdk初始化
        initFraudAgent();

        try {
            // A failed manifest check is only printed, so the RongCloud registration and the later
            // steps still run.
            RongPushClient.checkManifest(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 融云第三方推送注册
        RongCloudWrapper.registerThirdPush(this, pushAppId, pushAppKey, true);
        RongCloudWrapper.init(this, false);
        // The NBSAppAgent monitoring agent starts only when the current app has a non-blank key.
        String tingyunAndroid = getCurrentApp().getTingyunAndroid();
        if (StringUtils.isNotBlank(tingyunAndroid)) {
            NBSAppAgent.setLicenseKey(tingyunAndroid).withLocationServiceEnabled(true)
                    .startInApplication(getApplicationContext());
        }
        // 向监测后台激活
        ZhiyueModel model = getInstance().getModel();
        // In the main process getInstance() is this object, so the model is the current app's
        // model. activation is skipped when the app has none.
        if (model != null) {
            model.active(null, channel, new com.okhttplib.a.e<>());
        }
    }

    public void initActivityCallbacks() {
        registerActivityCallbacks();
    }

    /**
     * activateApp has not run in this process yet; the first menu or main screen runs it.
     */
    public boolean hasPendingStartupWork() {
        // True until runPendingStartupWork runs. runPendingStartupWork does not check this flag
        // itself, so callers are expected to test it first.
        return !activated;
    }

    public void runPendingStartupWork() {
        // The flag is set before activateApp, so hasPendingStartupWork already reports false while
        // the activation steps run.
        activated = true;
        activateApp();
    }

    /**
     * A menu screen starts like the other main screens: the app pauses while the screen is built
     * and delayLaunch resumes it.
     */
    public void registerActivity(Activity activity) {
        // delayLaunch only posts an ActivityRunnable for 100 ms later, so pauseApp on the next
        // line always runs before that runnable.
        delayLaunch(activity);
        pauseApp();
    }

    /**
     * The menu's startup work has been scheduled for the current app (isStartupTaskDone); the
     * splash clears it again through setNightMode(false).
     */
    public void onMenuReady() {
        // Stores true in the current app's overlay flag, which isStartupTaskDone and
        // isNotificationOn read back. The flag lives in the AppContext, so switching apps changes
        // which value is seen.
        setNightMode(true);
    }

    /**
     * An app opened from the square goes back to the square on back instead of asking to exit.
     */
    public boolean skipsExitConfirm() {
        return isSquareAppEnabled();
    }

    /**
     * 初始化网络请求库及下载缓存目录
     */
    private void initDownloader() {
        // The cache folder is the external storage root, then the default app id, then "download".
        // For example, id "123" gives "<external>/123/download/".
        final String DIR_CACHE = Environment.getExternalStorageDirectory().getPath() + "/" + defaultAppId
                + "/download/";
        com.okhttplib.b_2.a(this)
                .gI(30) // 设置连接超时时长（单位：秒）
                .gK(30) // 设置写数据超时时长（单位：秒）
                .gJ(30) // 设置读数据超时时长（单位：秒）
                .gH(10 * 1024 * 1024) // 设置全局缓存大小(10M)
                .gN(1)// 设置最大并发数
                .gM(1) // 设置失败重试次数
                .cB(true) // 设置GET方法默认使用缓存
                .cC(false) // 设置POST方法默认使用缓存
                .cA(false).oq(DIR_CACHE) // 设置缓存的文件路径
                // 设置缓存的数据更新方式
                .a(com.okhttplib.e.b_2.cMu)
                // 设置缓存的文本数据格式
                .a(com.okhttplib.e.b_2.cMv)
                // 设置json处理接口
                .a(new com.okhttplib.b.b_2(new com.okhttplib.b.a.c_2(), new com.okhttplib.b.b.c_2(this))).amk();
    }

    /** 返回单例 */
    public static ZhiyueApplication getInstance() {
        // Null in any process where onCreate returned early.
        return instance;
    }

    public DataStatistic getDataStatistic() {
        return dataStatistic;
    }

    /**
     * For appType 3 a stored portal-region JSON names the target app; for appType 5 a stored
     * region app id does. Either way switchApp gives the target app the default app as its parent,
     * so the Active getters then read the default app's values.
     */
    private void switchToRegionApp() {
        String appId;
        if (appType == 3) {
            String regionJson = currentApp.getUserSettings().getPortalRegionJson();
            if (StringUtils.isNotBlank(regionJson)) {
                // Any parse error, or a null region, falls into the empty catch, and the process
                // stays on the current app.
                try {
                    PortalRegion region = JsonParser.parse(regionJson, PortalRegion.class);
                    if (StringUtils.isNotBlank(region.getAppId())) {
                        EventReporter.logApplicationOnCreateCheckJump(this);
                        switchApp(region.getAppId(), defaultAppId);
                    }
                } catch (Exception ex) {
                }
            }
        } else if (appType == 5) {
            if (StringUtils.isNotBlank(appId = currentApp.getUserSettings().getRegionAppId())) {
                EventReporter.logApplicationOnCreateCheckJump(this);
                switchApp(appId, defaultAppId);
            }
        }
    }

    public String getDefaultAppId() {
        return defaultAppId;
    }

    public boolean isCustomApp() {
        // The app id is compared ignoring case, so an id that differs from defaultAppId only in
        // letter case does not count as custom.
        return currentApp != null && !currentApp.getAppId().equalsIgnoreCase(defaultAppId);
    }

    public boolean isSquareApp() {
        return appType == 4 && isCustomApp();
    }

    public boolean isSquareAppEnabled() {
        return appType == 4 && isCustomApp();
    }

    /**
     * 切换回默认app
     */
    public void resetToDefaultApp() {
        // A non-default current app is removed from the map and terminated, so a later switch to
        // its id builds a fresh context. A default current app is kept, and switchApp just selects
        // it again from the map.
        if (currentApp != null) {
            Logger.e("ZhiyueApplication", "reset2DefaultAppId  11");
            if (!currentApp.getAppId().equals(defaultAppId)) {
                appsById.remove(currentApp.getAppId());
                currentApp.onTerminate();
                currentApp = null;
            }
        }
        switchApp(defaultAppId, null);
    }

    public MessageQueueStore getMessageQueueStore() {
        return currentApp.getMessageQueueStore();
    }

    public PushAppConfig getPushAppConfig() {
        return currentApp.getPushAppConfig();
    }

    public String getAppDeviceId() {
        return currentApp.getDeviceId();
    }

    public String getAppId() {
        return currentApp.getAppId();
    }

    // 切换app
    public void switchApp(String appId, String parentAppId) {
        // A blank parent id, or one with no cached context, gives a null parent. The new context
        // then records the id but has no parent object, so the parent-preferring getters fall back
        // to its own values.
        AppContext parentApp = (StringUtils.isBlank(parentAppId)) ? null : appsById.get(parentAppId);
        // A cached context is reused as it is. onCreate runs only for a newly built one, and
        // before it is put in the map.
        currentApp = appsById.get(appId);
        if (currentApp == null) {
            EventReporter.logApplicationOnCreateReset2App(this);
            // A new context makes isReady false until activeCount rises above 0 again.
            getInstance().activeCount.set(0);
            currentApp = new AppContext(this, appId, parentAppId, parentApp);
            currentApp.onCreate();
            appsById.put(appId, currentApp);
        }
    }

    public AppContext getCurrentApp() {
        return currentApp;
    }

    public UserSettings getUserSettings() {
        return currentApp.getUserSettings();
    }

    public AppParams getAppConfig() {
        return currentApp.getAppConfig();
    }

    public int getThemeResId() {
        return currentApp.getThemeResId();
    }

    public boolean isNetworkReady() {
        return currentApp.isTrialOrVipBanned();
    }

    public void refreshData() {
        currentApp.switchUser();
    }

    public void clearData() {
        currentApp.clearTrialMode();
    }

    public boolean isLoggedIn() {
        return currentApp.isOfflineMode();
    }

    public void setShowTips(boolean tipsShown) {
        currentApp.setOfflineMode(tipsShown);
    }

    public CommunityController getCommunity() {
        return currentApp.getCommunityController();
    }

    public String getCurrentAppName() {
        return currentApp.getAppName();
    }

    public HomeLayout.HomeLayoutType getMainTab() {
        return currentApp.getMainFeedType();
    }

    /**
     * Set when the user changes (login, switch, register): menu screens reload on their next
     * resume, then clear it.
     */
    public void setNeedRefreshMainMenu(boolean needed) {
        // The flag is stored in the current AppContext's background-init field, so each app keeps
        // its own value.
        currentApp.setBackgroundInitDone(needed);
    }

    public boolean needRefreshMainMenu() {
        return currentApp.isBackgroundInitDone();
    }

    public void clearMenuReloadFlag() {
        setNeedRefreshMainMenu(false);
    }

    public TextConverter getConverter() {
        // Built on first use and kept on the application, not in an AppContext, so it stays the
        // same across app switches.
        if (converter == null) {
            converter = new TextConverter();
        }
        return converter;
    }

    /**
     * After the account changed under the user (a new phone), the stored vip state is dropped
     * until the next login sets it again.
     */
    public void checkUpdate() {
        // Delegates to clearData, which clears the current app's trial mode.
        clearData();
    }

    public boolean isShowBanner() {
        // A child app follows its parent's ad setting; an app without a parent uses its own.
        return currentApp.getParentApp() != null ? currentApp.getParentApp().canShowAd() : currentApp.canShowAd();

    }

    public String getBaseUrl() {
        return currentApp.getLocationInfo();
    }

    public String getUrl() {
        return currentApp.getApiKey();
    }

    public String getToken() {
        return currentApp.getAnalyticsKey();
    }

    public boolean shouldShowGuide() {
        return currentApp.shouldShowGuide();
    }

    public void resetState() {
        currentApp.resetUserPrefs();
    }

    public boolean isCacheEnabled() {
        return currentApp.isCacheEnabled();
    }

    public boolean isAdminUser() {
        return currentApp.isAdminUser();
    }

    public boolean isSquareMode() {
        // Uses the active settings, which come from the parent's config when there is one.
        // isSquareApp instead tests the appType field together with isCustomApp.
        return getActiveSettings().getAppType() == 4;
    }

    public int getAppType() {
        return currentApp.getAppType();
    }

    public String getCity() {
        return currentApp.getStartupModules();
    }

    public LastUpdateTime getLastUpdateTime(String cacheName) {
        return currentApp.getLastUpdateTime(cacheName);
    }

    public void setLastUpdateTime(LastUpdateTime lut) {
        currentApp.setLastUpdateTime(lut);
    }

    public boolean isShareEnabled() {
        // The condition groups as (parent != null && !isSquareMode()). For example, a child app
        // whose parent's config has type 4 uses its own flag, while a child under any other parent
        // uses the parent's flag. getShareType, isAutoLogin and isAnalyticsEnabled choose the same
        // way.
        return currentApp.getParentApp() != null && !isSquareMode() ? currentApp.getParentApp().isFeatureEnabled()
                : currentApp.isFeatureEnabled();
    }

    public int getShareType() {
        return currentApp.getParentApp() != null && !isSquareMode() ? currentApp.getParentApp().getMaxCacheSize()
                : currentApp.getMaxCacheSize();
    }

    public String getLocale() {
        return currentApp.getApiHost();
    }

    public String getShareKey() {
        return currentApp.getShareKey();
    }

    public String getPhone() {
        return currentApp.getPayKey();
    }

    public String getEmail() {
        return currentApp.getLoginKey();
    }

    public boolean isAgreed() {
        return currentApp.isDebugMode();
    }

    public boolean isAutoLogin() {
        return currentApp.getParentApp() != null && !isSquareMode() ? currentApp.getParentApp().isNightMode()
                : currentApp.isNightMode();
    }

    public boolean isAnalyticsEnabled() {
        return currentApp.getParentApp() != null && !isSquareMode() ? currentApp.getParentApp().isAutoLogin()
                : currentApp.isAutoLogin();
    }

    public boolean isDebugMode() {
        return currentApp.isPreloadEnabled();
    }

    public DisplayMetrics getDisplayMetrics() {
        return currentApp.getDisplayMetrics();
    }

    public int getDisplayWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public int getDisplayHeight() {
        return getDisplayMetrics().heightPixels;
    }

    public String getAppName() {
        return getActiveSettings().getAppName();
    }

    public UserManager getUserManager() {
        return getModel().getUserManager();
    }

    public User getLoginUser() {
        return getModel().getUser();
    }

    /**
     * Whether an article shows the name of the user who wrote its note (runtime "shownoteuser").
     */
    public boolean isNoteNameVisible() {
        return getActiveSettings().shouldShowNoteUser();
    }

    public AppContext getAppContext() {
        return currentApp;
    }

    public AppContext getAppInfo() {
        return currentApp;
    }

    public Class<?> getLoginActivityClass() {
        return VipLoginActivity.class;
    }

    /**
     * The number that voice verification codes are sent from; blank when the app has none.
     */
    public String getVoiceCodeNumber() {
        return getActiveSettings().getVoiceCode();
    }

    /**
     * Returns the same active-settings value as getVoiceCodeNumber.
     */
    public String getVoiceVerifyConfig() {
        return getActiveSettings().getVoiceCode();
    }

    /**
     * The number that text verification codes are sent from.
     */
    public String getServicePhone() {
        return getActiveSettings().getCodePhone();
    }

    public boolean isArticleNeedImage() {
        return currentApp.isArticleNeedImage();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Other contexts are terminated only when AppConfig.DEBUG is set.
        if (AppConfig.DEBUG)
            for (Map.Entry<String, AppContext> e : appsById.entrySet()) {
                e.getValue().onTerminate();
            }
    }

    public ImageLoader getImageLoader() {
        return currentApp.getImageLoader();
    }

    public Class<?> getMainActivityClass() {
        return currentApp.getCommunityActivityClass();
    }

    public ArticleContentTransform getArticleTransform() {
        return currentApp.getArticleTransform();
    }

    public HtmlParserImpl getHtmlParserImpl() {
        return currentApp.getHtmlParserImpl();
    }

    public TrackingImageLoader getImageDisplay() {
        return currentApp.getImageDisplay();
    }

    public String getUpdateUrl() {
        return currentApp.getUpdateUrl();
    }

    public WebSettings.TextSize getTextSize() {
        return currentApp.getTextSize();
    }

    /**
     * Ready once this main process has its current app and at least one of its activities is
     * active (activeCount, which the push receivers read too).
     */
    public boolean isReady() {
        // Both conditions are needed: the context exists only in the main process after onCreate,
        // and activeCount is set back to 0 whenever switchApp builds a new context.
        return currentApp != null && activeCount.get() > 0;
    }

    public ZhiyueModel getZhiyueModel() {
        return currentApp.getZhiyueModel();
    }

    public ZhiyueModel getModel() {
        return currentApp.getZhiyueModel();
    }

    /**
     * Each Active getter below returns the parent app's value when the current context has a
     * parent, which switchApp sets from a cached parentAppId, and otherwise the current app's own
     * value.
     */
    public ZhiyueModel getActiveModel() {
        return currentApp.getParentApp() != null ? currentApp.getParentApp().getZhiyueModel()
                : currentApp.getZhiyueModel();
    }

    public String getActiveBaseUrl() {
        return currentApp.getParentApp() != null ? currentApp.getParentApp().getLocationInfo()
                : currentApp.getLocationInfo();
    }

    public CommunityController getActiveCommunity() {
        return currentApp.getParentApp() != null ? currentApp.getParentApp().getCommunityController()
                : currentApp.getCommunityController();
    }

    /**
     * Most configuration reads go through here: isSquareMode, getAppName, the session key and the
     * JPush and XG keys. A child app therefore sees its parent's settings.
     */
    public AppParams getActiveSettings() {
        return currentApp.getParentApp() != null ? currentApp.getParentApp().getAppConfig() : currentApp.getAppConfig();
    }

    public int getActiveVersionCode() {
        return currentApp.getParentApp() != null ? currentApp.getParentApp().getVersionCode()
                : currentApp.getVersionCode();
    }

    public UserSettings getActiveAccount() {
        return currentApp.getParentApp() != null ? currentApp.getParentApp().getUserSettings()
                : currentApp.getUserSettings();

    }

    public String getActiveAppKey() {
        return currentApp.getParentApp() != null ? currentApp.getParentApp().getSearchUrl()
                : currentApp.getSearchUrl();

    }

    private VipManager getActiveVip() {
        return currentApp.getParentApp() != null ? currentApp.getParentApp().getVipManager()
                : currentApp.getVipManager();

    }

    public String getActiveName() {
        return currentApp.getParentApp() != null ? currentApp.getParentApp().getUpdateUrl()
                : currentApp.getUpdateUrl();

    }

    public int getActiveAppType() {
        return currentApp.getParentApp() != null ? currentApp.getParentApp().getAppType() : currentApp.getAppType();
    }

    public String getIdentityQuery() {
        return currentApp.getIdentityQuery();
    }

    public SystemManagers getSystemManagers() {
        return currentApp.getSystemManagers();
    }

    public DraftManager getDraftService() {
        return currentApp.getDraftManager();
    }

    public int getListStyle() {
        return currentApp.getListStyle();
    }

    public boolean isNotificationOn() {
        return currentApp.isOverlayShown();
    }

    public boolean isStartupTaskDone() {
        return isNotificationOn();
    }

    public void setNightMode(boolean b) {
        currentApp.setOverlayShown(b);
    }

    /**
     * Static, so callers need no instance; it runs a new LowMemoryGcTask.
     */
    public static void clearCache() {
        new LowMemoryGcTask().execute();
    }

    public boolean isFirstLaunch() {
        return currentApp.isFirstLaunch();
    }

    public String getUserKey() {
        return currentApp.getUpdateUrl();
    }

    public int getNaviMode() {
        return currentApp.getNaviMode();
    }

    public boolean isHnavEnabled() {
        return currentApp.isHnavEnabled();
    }

    public boolean isNaviStyleOne() {
        return currentApp.isNaviStyleOne();
    }

    public int getRetryCount() {
        return currentApp.getFontMode();
    }

    public int getBlockType() {
        return currentApp.getBlockType();
    }

    public boolean isPlaying() {
        return currentApp.isWifiOnly();

    }

    public boolean isLocked() {
        return currentApp.isDownloadOnWifi();
    }

    public String getPushToken() {
        // In square mode this is the current app's own search URL; otherwise it is the active one,
        // which is the parent's when there is a parent. With no parent both give the same value.
        return isSquareMode() ? currentApp.getSearchUrl() : getActiveAppKey();
    }

    public String getShareUrl() {
        return currentApp.getShareUrl();
    }

    synchronized public void delayLaunch(Activity activity) {
        // new Handler() uses the calling thread's looper, so this must run on a thread with a
        // Looper. Otherwise the Handler constructor throws a RuntimeException.
        Handler handler = new Handler();
        handler.postDelayed(new ActivityRunnable(this, activity), 100);
    }

    public void exitApp(Context context) {
        // The current context is terminated and finished before the process is ended.
        currentApp.onTerminate();
        currentApp.finish();
        // The Session kill hook is called only when the active settings hold a non-blank session
        // key.
        if (StringUtils.isNotBlank(getSessionKey())) {
            Session.onKillProcess();
        }
        EventReporter.onKillProcess(context);
        System.exit(0);

        if (isCustomApp()) {
            Intent intent = new Intent(context, AppSquareActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * To exit
     */
    public void exitAll() {
        ActivityStack.getInstance().exit();
        dataStatistic.clear();
    }

    public boolean isSameApp(String newAppId) {
        // When the active app type is 4 the answer is always false, so even an equal id counts as
        // a different app. Otherwise the id is compared with the current app's id.
        if (this.getActiveSettings().getAppType() == 4) {
            return false;
        } else {
            return StringUtils.equals(newAppId, getAppId()) ? true : false;

        }

    }

    public void pauseApp() {
        currentApp.pauseApp();
    }

    public void resumeApp() {
        currentApp.resumeApp();
    }

    public void stopApp() {
        currentApp.stopApp();
    }

    public void setMuted(boolean isMuted) {
        currentApp.setNotifyEnabled(isMuted);
    }

    public String getCurProcessName(Context context) {

        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context.getSystemService(android.content.Context.ACTIVITY_SERVICE);

        // Scans the running processes for this pid and returns null when none matches; onCreate
        // then skips all setup.
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {

            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public boolean isPushService() {
        return isPushProcess;
    }

    public void setPushService(boolean isPushService) {
        this.isPushProcess = isPushService;
    }

    public void setSilent(boolean s) {
        currentApp.setPushActive(s);
        // Passing true also marks this process as not a push process. Passing false leaves that
        // flag as it was.
        if (s) {
            isPushProcess = false;
        }
    }

    public boolean isPushActive() {
        return currentApp.isPushActive();
    }

    public boolean isValidChannel(String channelName) {
        return currentApp.isCurrentChannel(channelName);
    }

    public void refreshChatList() {
        currentApp.refreshChatList();
    }

    /**
     * A push said that there is news on the app's channel: the counts are loaded again.
     */
    public void syncData() {
        getVipController().refreshAsync();
    }

    public void releaseUnusedResources() {
        currentApp.releaseUnusedResources();
    }

    public VipController getVipController() {
        return currentApp.getVipController();
    }

    public int getVersionCode() {
        return currentApp.getVersionCode();
    }

    public List<ClipMeta> getClipMetas() {
        return currentApp.getClipMetas();
    }

    public int getClipCount() {
        return currentApp.getClipCount();
    }

    public void openPage(ActivityController controller, ControllerKind.ControllerType controllerType) {
        // The shorter overload passes "-1" as the category id.
        openPage(controller, controllerType, "-1");
    }

    public void openPage(ActivityController controller, ControllerKind.ControllerType controllerType, String categoryId) {
        currentApp.dispatchEvent(controller, controllerType, categoryId);
    }

    public PublishController getPublishController() {
        return currentApp.getPublishController();
    }

    public boolean isDefaultSquare() {
        // The default context is always in the map after onCreate, because resetToDefaultApp never
        // removes it; type 4 is the only case that gives true.
        switch (appsById.get(defaultAppId).getAppType()) {
            case 4:
                return true;
            default:
                return false;
        }
    }

    public Class getSquareActivityClass() {
        // Returns AppSquareActivity only when a custom app is current and the default app's type
        // is 4; otherwise it returns null.
        if (isCustomApp()) {
            switch (appsById.get(defaultAppId).getAppType()) {
                case 4:
                    return AppSquareActivity.class;
            }
        }
        return null;
    }

    public PushNotifier getPushNotifier() {
        return currentApp.getPushNotifier();
    }

    public VipManager getVipManager() {
        // In square mode the current app's manager is used; otherwise the parent's when there is
        // one.
        return isSquareMode() ? currentApp.getVipManager() : getActiveVip();
    }

    public boolean isGuest() {
        return currentApp.isNetworkReady();
    }

    public HashMap<String, String> getAuthHeaders() {
        return currentApp.getAuthHeaders();
    }

    /**
     * The auth headers for a page of the app's own server (the API host); a page of any other
     * host gets none.
     */
    public HashMap<String, String> getAuthHeaders(String url) {
        // Only a URL that starts with the ImageUrlBuilder base URL gets the current app's headers.
        // Any other URL, or null, gets a new empty map.
        return url != null && url.startsWith(ImageUrlBuilder.getBaseUrl()) ? getAuthHeaders()
                : new HashMap<String, String>();
    }

    public void initPush() {
        // The forced-Getui flag is checked first, so it wins over the device maker. For example,
        // on a Xiaomi device with both MiPush keys, in the main process, MiPush is registered and
        // Getui turned off. A blank key or another process falls back to the default SDK set.
        if (currentApp.getAppConfig().isForceGetui()) {
            initGetuiPush();
        } else if (DeviceUtils.isXiaomi()) {
            pushAppId = currentApp.getAppConfig().getMiPushAppId();
            pushAppKey = currentApp.getAppConfig().getMiPushAppKey();

            if (isMainProcess() && StringUtils.isNotBlank(pushAppId) && StringUtils.isNotBlank(pushAppKey)) {
                // 注册小米push服务
                initXiaomiPush(pushAppId, pushAppKey);
                turnOffGetuiPush();

                onPushInitDone();
            } else {
                initDefaultPush();
            }
        } else if (DeviceUtils.isHuawei()) {
            // 配置了华为推送，使用华为推送。
            if (StringUtils.isNotBlank(currentApp.getAppConfig().getHuaweiPushAppId())) {
                // On a Huawei device with a configured app id, HMS connects, Getui is turned off
                // and any MiPush registration is removed.
                initHuaweiPush();
                turnOffGetuiPush();
                onPushInitDone();
                unregisterXiaomiPush();
            } else {
                initDefaultPush();
            }
        } else {
            initDefaultPush();
        }
    }

    private void initHuaweiPush() {
        Logger.i("ZhiyueApplication", "init huawei push");
        // The connection and failure listeners receive this application. The connection is
        // asynchronous, so requestHuaweiToken returns early while the client is not yet connected.
        huaweiApiClient = new HuaweiApiClient.Builder(this).addApi(HuaweiPush.PUSH_API)
                .addConnectionCallbacks(new HuaweiConnectionListener(this))
                .addOnConnectionFailedListener(new HuaweiConnectionFailedListener(this))
                .build();

        huaweiApiClient.connect();
    }

    public void initDefaultPush() {
        // Five SDKs start in this order. The Baidu key comes from the current app's config, while
        // JPush and XG start only when the active settings hold their keys.
        initUmengPush();
        initGetuiPush();
        initBaiduPush(currentApp.getAppConfig().getPushKey());
        initJPushSdk();
        initXGPushSdk();
    }

    final void requestHuaweiToken() {
        // initHuaweiPush must have run first. A disconnected client only logs and skips the token
        // request, and the token arrives later in HuaweiTokenCallback.
        if (!huaweiApiClient.isConnected()) {
            Logger.i("ZhiyueApplication", "get token failed, HMS is disconnect.");
            return;
        }
        HuaweiPush.HuaweiPushApi.getToken(huaweiApiClient).setResultCallback(new HuaweiTokenCallback(this));
    }

    private void initXiaomiPush(String pushAppId, String pushAppKey) {
        Logger.i("ZhiyueApplication", "init xiaomi push");
        // Called only from initPush, after isMainProcess and both keys have been checked.
        MiPushClient.registerPush(this, pushAppId, pushAppKey);
    }

    public void unregisterXiaomiPush() {
        MiPushClient.unregisterPush(this);
    }

    /**
     * 个推SDK初始化
     */
    private void initGetuiPush() {
        // SDK初始化
        PushManager.getInstance().initialize(this, GetuiPushInitService.class);
        // 注册进个推
        PushManager.getInstance().registerPushIntentService(this, GetuiPushMessageService.class);
    }

    public void turnOffGetuiPush() {
        // Used by both vendor-push branches so that Getui does not deliver alongside the vendor
        // channel.
        PushManager.getInstance().turnOffPush(this);
    }

    /**
     * 百度推送初始化
     */
    private void initBaiduPush(String pushKey) {
        // Also starts location-based push through enableLbs after startWork.
        Logger.log("xxx", "initBaiduPush is called,apikey = " + pushKey);
        com.baidu.android.pushservice.PushManager.startWork(this, 0, pushKey);
        com.baidu.android.pushservice.PushManager.enableLbs(getApplicationContext());
    }

    public void onPushInitDone() {
        // the code after init Push should be here
    }

    /**
     * 星盘SDK初始化
     */
    public void initFraudAgent() {
        // The second argument is true in non-debug builds and false when AppConfig.DEBUG is set.
        FMAgent.init(this, !AppConfig.DEBUG);
    }

    public static AMapLocation getLastLocation() {
        return lastLocation;
    }

    public static void setLastLocation(AMapLocation lastLocation) {
        ZhiyueApplication.lastLocation = lastLocation;
    }

    public String getSessionKey() {
        return getActiveSettings().getMochuangAndroidKey();
    }

    /**
     * 判断当前是否为主进程
     */
    private boolean isMainProcess() {
        // The main process is the one whose name equals the package name exactly. A ":suffix"
        // process with the same pid prefix does not match.
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public MiPushHandler getMiPushHandler() {
        return miPushHandler;
    }

    static PushNotifier getSettingsFor(Context context) {
        // Assumes the application context is this class, and reads the PushNotifier of whatever
        // app is current at that moment.
        return ((ZhiyueApplication) context.getApplicationContext()).getPushNotifier();
    }

    private void initUmengPush() {
        // Debug mode is off. UmengRegisterListener receives a callback on every register call, and
        // CustomMessageHandler gets the incoming messages.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setDebugMode(false);
        Logger.log("ZhiyueApplication", "initUmengPush");

        // 注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new UmengRegisterListener(this));
        mPushAgent.setPushCheck(true);
        mPushAgent.setMessageHandler(new CustomMessageHandler(this));
    }

    final void commitClientId(ZhiyueModel model, String clientId) {
        // The token is sent by a CommitUmengTokenTask with the given model; clientIdCommitted
        // changes only through its setter.
        new CommitUmengTokenTask(this, model, clientId).execute();
    }

    public void setClientIdCommitted(boolean clientIdCommitted) {
        this.clientIdCommitted = clientIdCommitted;
    }

    public boolean isClientIdCommitted() {
        return clientIdCommitted;
    }

    /**
     * 注册app前后台状态监听
     */
    private void registerActivityCallbacks() {
        // Each call adds a new AppLifecycleCallbacks. onCreate calls this once, and
        // initActivityCallbacks calls it again.
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this));
    }

    /**
     * 极光推送SDK初始化
     */
    private void initJPushSdk() {
        Logger.log("ZhiyueApplication", "initJPush");
        // The active settings' key is read twice but only tested for blankness;
        // JPushInterface.init itself takes only this application.
        if (StringUtils.isNotBlank(getActiveSettings().getJgAppKey())) {
            Logger.log("ZhiyueApplication", "JGAppKey" + getActiveSettings().getJgAppKey());
            JPushInterface.init(this);
        }
    }

    /**
     * 信鸽SDK初始化
     */
    private void initXGPushSdk() {
        Logger.log("ZhiyueApplication", "initXGPush");
        // XG registers only when both the access id and the access key are non-blank; only the id
        // is logged.
        if (StringUtils.isNotBlank(getActiveSettings().getXgAccessId())
                && StringUtils.isNotBlank(getActiveSettings().getXgAccessKey())) {
            Logger.log("ZhiyueApplication", "XGAccessId" + getActiveSettings().getXgAccessId());
            Logger.log("ZhiyueApplication", "XGAccessKey is set");
            XGPushManager.registerPush(this);
        }
    }
}
