/*
 * Builds and holds the parts of one app, and exposes its settings, server addresses and feature
 * switches through them. onCreate must run before anything else: it creates the user settings
 * keyed by appId, then system managers, the model, the app parameters, the article transform, the
 * image loaders and the controllers, each from those built before it. Most getters read through
 * these parts: features from the app parameters or from the model's build parameter, reading
 * preferences from the user settings, and URLs from the api_host resource. The lifecycle methods
 * switch pushActive, refresh or stop the VIP controller, and release the badge controllers that
 * dispatchEvent registers.
 */
package com.dormevio.zhiyue.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.webkit.WebSettings;

import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.clip.LastUpdateTime;
import com.dormevio.zhiyue.android.model.transform.ArticleContentTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.service.NetworkReceiver;
import com.dormevio.zhiyue.android.service.PushAppConfig;
import com.dormevio.zhiyue.android.service.PushNotifier;
import com.dormevio.zhiyue.android.service.draft.DraftManager;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.AppConfig;
import com.dormevio.zhiyue.android.utils.ChannelUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.bitmap.ImageCache;
import com.dormevio.zhiyue.android.utils.bitmap.ImageLoader;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.community.CommunityController;
import com.dormevio.zhiyue.android.view.activity.community.CommunityPostActivity;
import com.dormevio.zhiyue.android.view.activity.main.HomeLayout;
import com.dormevio.zhiyue.android.view.activity.vip.VipController;
import com.dormevio.zhiyue.android.view.activity.vip.VipManager;
import com.dormevio.zhiyue.android.view.common.MessageQueueStore;
import com.dormevio.zhiyue.android.view.common.PublishController;
import com.dormevio.zhiyue.android.view.controller.ActivityController;
import com.dormevio.zhiyue.android.view.controller.BaseController;
import com.dormevio.zhiyue.android.view.controller.ControllerKind;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One app that runs in the process: the default app, or a region or square app opened from it
 * (then parentApp is the app it was opened from). It builds and owns the app's settings, model,
 * loaders and controllers.
 */
public class AppContext {

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes. getMaxCacheSize returns this fixed value for every app,
     * whatever its settings.
     */
    static final int MAX_CACHE_SIZE = 10 * 1024 * 1024;

    final ZhiyueApplication application;
    final String appId;
    final String parentAppId;
    /**
     * Null for the app built into the package. onCreate uses that to decide whether the app
     * parameters may fall back to the package's own resources.
     */
    final AppContext parentApp;

    /**
     * These parts stay null until onCreate runs. The getters return them as they are, so a call
     * made earlier gets null, and methods that dereference them (getAppName, isFeatureEnabled,
     * isNightMode and the like) throw NullPointerException.
     */
    UserSettings userSettings;
    SystemManagers systemManagers;
    ZhiyueModel zhiyueModel;
    AppParams appConfig;
    ImageLoader imageLoader;
    TrackingImageLoader imageDisplay;
    ArticleContentTransform articleTransform;
    HtmlParserImpl htmlParserImpl;
    CommunityController communityController;
    VipManager vipManager;
    VipController vipController;
    DraftManager draftManager;
    PushNotifier pushNotifier;
    PushAppConfig pushAppConfig;
    MessageQueueStore messageQueueStore;
    PublishController publishController;
    ImageSaver imageSaver;

    /**
     * Holds one BaseController per controller type, shared by every ActivityController that
     * dispatchEvent attaches. onTerminate unregisters and clears them all.
     */
    final Map<ControllerKind.ControllerType, BaseController> badgeControllers =
            new HashMap<ControllerKind.ControllerType, BaseController>();
    /**
     * Keyed by cache name. getLastUpdateTime fills in a zero entry the first time a name is asked
     * for, and finish forgets every entry.
     */
    final Map<String, LastUpdateTime> lastUpdateTimes = new HashMap<String, LastUpdateTime>();

    boolean offlineMode;
    boolean backgroundInitDone;
    boolean overlayShown;
    boolean notifyEnabled = true;
    /**
     * resumeApp sets this to true and pauseApp to false; setPushActive can also set it directly.
     */
    boolean pushActive;
    /**
     * Set once in onCreate, and read by both shouldShowGuide and isFirstLaunch.
     */
    boolean firstLaunch;

    public AppContext(ZhiyueApplication application, String appId, String parentAppId, AppContext parentApp) {
        this.application = application;
        this.appId = appId;
        this.parentAppId = parentAppId;
        this.parentApp = parentApp;
    }

    public void onCreate() {
        // The settings come first because the first-launch check, SystemManagers and the model's
        // auth token all read them.
        userSettings = new UserSettings(application, appId);
        // A blank stored user id means no user has signed in under this appId yet, which counts as
        // a first launch.
        firstLaunch = StringUtils.isBlank(userSettings.getUserId());
        systemManagers = new SystemManagers(application, userSettings);
        // The version code is passed as a string and is "0" when the package lookup fails; the
        // version name is then "".
        zhiyueModel = new ZhiyueModel(appId, String.valueOf(getVersionCode()), getDeviceId(), getVersionName(),
                userSettings.getAuthToken(), systemManagers, userSettings, true);
        // The app parameters wrap the model, so every later line that reads the theme or the app
        // name depends on this order.
        appConfig = new AppParams(application, zhiyueModel);
        // The app built into the package reads its own resources when no build param has come.
        appConfig.setUseResourceConfig(parentApp == null);
        DisplayMetrics dm = systemManagers.getDisplayMetrics();
        htmlParserImpl = zhiyueModel.getHtmlParserImpl();
        // The transform is sized to the screen's pixel width and height, writes under the image
        // cache directory and uses the theme from the app parameters.
        articleTransform = new ArticleContentTransform(dm.widthPixels, dm.heightPixels,
                systemManagers.getImageCacheDir().getAbsolutePath(), appConfig.getTheme());
        imageLoader = new ImageLoader(application, zhiyueModel);
        imageLoader.setParams(new ImageCache.ImageCacheParams(application, ".images"));
        // The tracking loader wraps the loader built just above, so the two lines cannot be
        // swapped.
        imageDisplay = new TrackingImageLoader(imageLoader);
        // The controller receives this context while it is only half built: the VIP, draft, push,
        // queue, publish and image-saver parts are still null when its constructor runs.
        communityController = new CommunityController(this);
        vipManager = new VipManager(application);
        vipController = new VipController(application, zhiyueModel);
        draftManager = new DraftManager(zhiyueModel);
        // The app name is read from the app parameters, and the icon is the package's application
        // icon resource.
        pushAppConfig = new PushAppConfig(appId, application.getPackageName(), appConfig.getAppName(), 0,
                application.getApplicationInfo().icon, 0, 0, 0, getVersionCode());
        messageQueueStore = new MessageQueueStore();
        publishController = new PublishController();
        imageSaver = new ImageSaver();
    }

    /** The push notifier needs this app to be current, so it is built on first use. */
    public PushNotifier getPushNotifier() {
        if (pushNotifier == null) {
            pushNotifier = new PushNotifier(application, userSettings);
        }
        return pushNotifier;
    }

    public void onTerminate() {
        // Each controller is unregistered before the map is cleared, so none stays registered
        // after the app ends.
        for (BaseController controller : badgeControllers.values()) {
            controller.unregister();
        }
        badgeControllers.clear();
        NetworkReceiver.unregister(application);
    }

    /**
     * After this, the next getLastUpdateTime call for any name returns a fresh entry with time 0.
     */
    public void finish() {
        vipController.stop();
        lastUpdateTimes.clear();
    }

    public void pauseApp() {
        pushActive = false;
    }

    /**
     * delayLaunch calls this too, so the first resume after the main screen also refreshes VIP
     * state asynchronously.
     */
    public void resumeApp() {
        pushActive = true;
        vipController.refreshAsync();
    }

    public void stopApp() {
        vipController.stop();
    }

    public void refreshChatList() {
        vipController.restartChat();
    }

    public void releaseUnusedResources() {
        new LowMemoryGcTask().execute();
    }

    /**
     * The model's manager is re-initialised first, so the VIP refresh that follows runs against
     * the re-initialised model.
     */
    public void switchUser() {
        zhiyueModel.initManager();
        vipController.refreshAsync();
    }

    public void clearTrialMode() {
        userSettings.setVip(false);
    }

    /**
     * A stored "1" makes getFontMode return 1, which getTextSize maps to NORMAL. The brightness is
     * cleared to null.
     */
    public void resetUserPrefs() {
        userSettings.setFontSize("1");
        userSettings.setBrightness(null);
    }

    /**
     * The first event of a type creates and registers a BaseController; later events of that type
     * only add a listener to it. So register runs once per type until onTerminate empties the map.
     * For example, two activities dispatching the same type with categories "a" and "b" share one
     * registered controller that has two listeners.
     */
    public void dispatchEvent(ActivityController controller, ControllerKind.ControllerType type, String categoryId) {
        BaseController badge = badgeControllers.get(type);
        if (badge == null) {
            badge = new BaseController(application, type);
            badge.register();
            badgeControllers.put(type, badge);
        }
        badge.addListener(controller, categoryId);
    }

    /**
     * Runs once the main screen has been shown (ZhiyueApplication.delayLaunch posts it): the app
     * that the screen paused while it was built starts working again.
     */
    public void delayLaunch(Activity activity) {
        resumeApp();
    }

    // identity

    public String getAppName() {
        return appConfig.getAppName();
    }

    public String getAppId() {
        return appId;
    }

    public AppContext getParentApp() {
        return parentApp;
    }

    public Context getContext() {
        return application;
    }

    /**
     * Read from secure settings on every call and never cached. The model, getIdentityQuery and
     * getAuthHeaders all use this value.
     */
    public String getDeviceId() {
        return Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    /**
     * Looks up this app's own package with no flags. NameNotFoundException becomes null, which
     * getVersionCode turns into 0 and getVersionName into "".
     */
    private PackageInfo packageInfo() {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The given name is compared with the channel that ChannelUtils reports for the application,
     * using StringUtils.equals.
     */
    public boolean isCurrentChannel(String channelName) {
        return StringUtils.equals(channelName, ChannelUtils.getChannel(application));
    }

    public int getAppType() {
        return appConfig.getAppType();
    }

    public String getQr() {
        return appConfig.getQr();
    }

    /**
     * Looks up a style resource named by the theme string. An unknown name gives 0, which is
     * returned as it is. Otherwise the value is fetched with references resolved, so the id
     * returned is the one the style entry finally resolves to.
     */
    public int getThemeResId() {
        int id = application.getResources().getIdentifier(appConfig.getTheme(), "style", application.getPackageName());
        if (id != 0) {
            TypedValue value = new TypedValue();
            application.getResources().getValue(id, value, true);
            id = value.resourceId;
        }
        return id;
    }

    /**
     * The build parameter may be absent, which is why every caller checks for null or passes the
     * null on.
     */
    private BuildParam buildParam() {
        return zhiyueModel.getBuildParam();
    }

    public String getTingyunAndroid() {
        BuildParam param = buildParam();
        return param == null ? null : param.getTingyunAndroid();
    }

    public int getListStyle() {
        return appConfig.getListStyle();
    }

    // server

    /** The API server's host comes from the api_host string resource. */
    public String getApiHost() {
        return application.getString(R.string.api_host);
    }

    /**
     * Longitude comes before latitude: longitude 120.5 and latitude 30.25 give "120.5,30.25".
     * Without a location the result is null.
     */
    public String getLocationInfo() {
        android.location.Location location = zhiyueModel.getLocation();
        return location == null ? null : location.getLongitude() + "," + location.getLatitude();
    }

    public String getApiKey() {
        return appConfig.getSecret();
    }

    public String getAnalyticsKey() {
        BuildParam param = buildParam();
        return param == null ? null : param.getUmengAndroid();
    }

    public String getShareKey() {
        return appConfig.getWxKey();
    }

    public String getPayKey() {
        return appConfig.getWxKey();
    }

    public String getLoginKey() {
        return appConfig.getQqKey();
    }

    /**
     * These URLs append the appId unencoded: a host H and appId 42 give H/search?appId=42, and
     * likewise for update, share and startup.
     */
    public String getSearchUrl() {
        return getApiHost() + "/search?appId=" + appId;
    }

    public String getUpdateUrl() {
        return getApiHost() + "/update?appId=" + appId;
    }

    public String getShareUrl() {
        return getApiHost() + "/share?appId=" + appId;
    }

    public String getStartupModules() {
        return getApiHost() + "/startup?appId=" + appId;
    }

    /**
     * Unlike the URL getters, both values here go through Uri.encode, so reserved characters in
     * the appId or the device id are escaped.
     */
    public String getIdentityQuery() {
        return "appId=" + Uri.encode(appId) + "&device=" + Uri.encode(getDeviceId());
    }

    /**
     * A new map is built on every call. The token header is added only when the stored token is
     * not blank, so a signed-out user sends only appId and device.
     */
    public HashMap<String, String> getAuthHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("appId", appId);
        headers.put("device", getDeviceId());
        String token = userSettings.getAuthToken();
        if (StringUtils.isNotBlank(token)) {
            headers.put("token", token);
        }
        return headers;
    }

    // parts

    public UserSettings getUserSettings() {
        return userSettings;
    }

    public SystemManagers getSystemManagers() {
        return systemManagers;
    }

    public ZhiyueModel getZhiyueModel() {
        return zhiyueModel;
    }

    public AppParams getAppConfig() {
        return appConfig;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public TrackingImageLoader getImageDisplay() {
        return imageDisplay;
    }

    public ArticleContentTransform getArticleTransform() {
        return articleTransform;
    }

    public HtmlParserImpl getHtmlParserImpl() {
        return htmlParserImpl;
    }

    public CommunityController getCommunityController() {
        return communityController;
    }

    public VipManager getVipManager() {
        return vipManager;
    }

    public VipController getVipController() {
        return vipController;
    }

    public DraftManager getDraftManager() {
        return draftManager;
    }

    public PushAppConfig getPushAppConfig() {
        return pushAppConfig;
    }

    public MessageQueueStore getMessageQueueStore() {
        return messageQueueStore;
    }

    public PublishController getPublishController() {
        return publishController;
    }

    public ImageSaver getImageSaver() {
        return imageSaver;
    }

    public DisplayMetrics getDisplayMetrics() {
        return systemManagers.getDisplayMetrics();
    }

    public Class<?> getCommunityActivityClass() {
        return CommunityPostActivity.class;
    }

    public HomeLayout.HomeLayoutType getMainFeedType() {
        // A plain list style gives CLIP_FEED; any other style gives USER_FEED.
        return appConfig.isPlainListStyle() ? HomeLayout.HomeLayoutType.CLIP_FEED : HomeLayout.HomeLayoutType.USER_FEED;
    }

    // clips

    public List<ClipMeta> getClipMetas() {
        // The model's clip list is passed on unchanged, while getClipCount counts a null list as 0
        // clips.
        return zhiyueModel.getAppClips();
    }

    public int getClipCount() {
        ClipMetaList clips = zhiyueModel.getAppClips();
        return clips == null ? 0 : clips.size();
    }

    /**
     * The first call for a name stores and returns an entry with time 0. Later calls return that
     * same object until setLastUpdateTime replaces it or finish clears the map.
     */
    public LastUpdateTime getLastUpdateTime(String cacheName) {
        if (!lastUpdateTimes.containsKey(cacheName)) {
            lastUpdateTimes.put(cacheName, new LastUpdateTime(cacheName, 0));
        }
        return lastUpdateTimes.get(cacheName);
    }

    public void setLastUpdateTime(LastUpdateTime lut) {
        // The entry is stored under the name it carries, replacing any entry with that name.
        lastUpdateTimes.put(lut.getName(), lut);
    }

    // features

    public boolean isFeatureEnabled() {
        // Both conditions are needed: the app must be enabled and its feature switch must not be
        // off.
        return appConfig.isEnabled() && !appConfig.isFeatureOff();
    }

    public boolean isShopEnabled() {
        return appConfig.isOrderEnabled();
    }

    public boolean hasShopFeature() {
        // This needs both ordering and payment, while isShopEnabled needs ordering only.
        return appConfig.isOrderEnabled() && appConfig.isPayEnabled();
    }

    public boolean isVipEnabled() {
        return appConfig.isSmsEnabled();
    }

    public boolean canShowAd() {
        BuildParam param = buildParam();
        // Ads are shown only when a build parameter exists and its ad value is exactly 1.
        return param != null && param.getAd() == 1;
    }

    public boolean isNaviStyleOne() {
        // The build parameter may be null here, and AppParams receives it unchecked.
        return AppParams.isNaviStyleOne(buildParam());
    }

    public boolean isHnavEnabled() {
        return AppParams.isHnavEnabled(buildParam());
    }

    public boolean shouldShowGuide() {
        return firstLaunch;
    }

    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    public boolean isAdminUser() {
        // A user is only an admin when the model holds a user and that user is marked admin.
        return zhiyueModel.getUser() != null && zhiyueModel.getUser().isAdmin();
    }

    public boolean isTrialOrVipBanned() {
        return userSettings.isVipBaned();
    }

    public boolean isNetworkReady() {
        return systemManagers.isNetworkAvailable();
    }

    public boolean isDebugMode() {
        // Debug mode is on when either the compile-time flag or the runtime flag from the app
        // parameters is set.
        return AppConfig.DEBUG || appConfig.isRuntimeDebug();
    }

    public boolean isAutoLogin() {
        return StringUtils.isNotBlank(userSettings.getAuthToken());
    }

    public boolean isNightMode() {
        // The flag is stored under the current user id, so after a user switch the value read
        // belongs to the new user, and it defaults to false.
        return userSettings.getBoolean(userSettings.getUserId(), "night", false);
    }

    public boolean isCacheEnabled() {
        // The cache counts as enabled whenever the system managers report a cache directory.
        return systemManagers.getCacheDir() != null;
    }

    public int getMaxCacheSize() {
        return MAX_CACHE_SIZE;
    }

    // reading

    public boolean isArticleNeedImage() {
        // Images are wanted unless the network-saving setting is exactly "1"; a null setting or
        // any other value gives true.
        return !"1".equals(userSettings.getNetworkSaving());
    }

    public boolean isWifiOnly() {
        return userSettings.isWifiAutoDownload();
    }

    public boolean isDownloadOnWifi() {
        return userSettings.isWifiAutoDownload();
    }

    public boolean isPreloadEnabled() {
        // Preloading needs both wanted images and an available network.
        return isArticleNeedImage() && systemManagers.isNetworkAvailable();
    }

    public int getFontMode() {
        try {
            // Integer.parseInt also throws NumberFormatException on null, so both a missing value
            // and a non-numeric value fall back to 1.
            return Integer.parseInt(userSettings.getFontSize());
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    public WebSettings.TextSize getTextSize() {
        // For example, "0" gives SMALLER, "3" gives LARGEST, and "1", "7" or an unreadable value
        // gives NORMAL.
        switch (getFontMode()) {
            case 0:
                return WebSettings.TextSize.SMALLER;
            case 2:
                return WebSettings.TextSize.LARGER;
            case 3:
                return WebSettings.TextSize.LARGEST;
            default:
                return WebSettings.TextSize.NORMAL;
        }
    }

    /**
     * The home screen's navigation mode: 0 main frame, 1 menu, 2 fixed tabs.
     */
    public int getNaviMode() {
        return appConfig.getNaviMode();
    }

    /**
     * The menu style of navigation mode 1 (the block type setting): 0 grid, 1 vertical, 2 split
     * with headline.
     */
    public int getBlockType() {
        return appConfig.getBlockType();
    }

    // state

    public boolean isOfflineMode() {
        return offlineMode;
    }

    public void setOfflineMode(boolean offlineMode) {
        this.offlineMode = offlineMode;
    }

    public boolean isBackgroundInitDone() {
        return backgroundInitDone;
    }

    public void setBackgroundInitDone(boolean backgroundInitDone) {
        this.backgroundInitDone = backgroundInitDone;
    }

    public boolean isOverlayShown() {
        return overlayShown;
    }

    public void setOverlayShown(boolean overlayShown) {
        this.overlayShown = overlayShown;
    }

    public void setNotifyEnabled(boolean notifyEnabled) {
        this.notifyEnabled = notifyEnabled;
    }

    public boolean isPushActive() {
        return pushActive;
    }

    public void setPushActive(boolean pushActive) {
        this.pushActive = pushActive;
    }

    /**
     * Copies an image file into the pictures folder and tells the media scanner about it.
     */
    public static class ImageSaver {

        /**
         * Returns false if the public pictures folder is missing and cannot be created, or if the
         * copy throws IOException. A file of the same name is overwritten, because
         * FileOutputStream truncates it.
         */
        public boolean save(Context context, String localPath, String fileName) {
            File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            File target = new File(dir, fileName);
            InputStream in = null;
            OutputStream out = null;
            try {
                in = new FileInputStream(localPath);
                out = new FileOutputStream(target);
                // The file is copied in 8 KiB chunks until read reports no more bytes.
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                return false;
            } finally {
                // Both streams are closed whatever happened, and any failure while closing is
                // ignored.
                try {
                    if (in != null) in.close();
                    if (out != null) out.close();
                } catch (IOException e) {
                }
            }
            // The scan broadcast is sent only after a copy that succeeded, so the media scanner
            // indexes only complete files.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
            return true;
        }
    }
}
