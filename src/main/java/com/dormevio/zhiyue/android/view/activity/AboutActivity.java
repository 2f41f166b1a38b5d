/*
 * Shows the about screen: the title with the app name, the base URL, a short and a full version
 * label, and a logo. A single flag, set in onCreate from the active settings' app type, decides
 * whether the application's own data or its "active" counterparts are read for the community, URL,
 * model and version code. The logo either shows the community image at once, or runs a share-info
 * task with a callback when no share info is loaded yet.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.community.CommunityController;
import com.dormevio.zhiyue.android.view.order.ShareAppTask;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 关于
 */
@NBSInstrumented
public class AboutActivity extends FrameActivity {
    protected TrackingImageLoader imageLoader = null;

    /**
     * True only when the active settings report app type 4. Every later lookup in this class
     * branches on it, so it must be set before anything else reads it.
     */
    private boolean useAppMode = false;

    ImageView logoView;
    long lastClickTime;
    int count = 0;
    long period = 5000L;
    CommunityController communityDetail;
    UserSettings userSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.about);



        ZhiyueApplication application = (ZhiyueApplication) getApplication();
        userSettings = application.getUserSettings();

        // This must run before the community lookup below and before initVersionInfo and initLogo,
        // since all of them branch on useAppMode.
        if (application.getActiveSettings().getAppType() == 4)
            useAppMode = true;
        else
            useAppMode = false;

        // initLogo reads the logo image URL from this object's config.
        communityDetail = useAppMode ? application.getCommunity() : application.getActiveCommunity();


        super.setHeaderLeft(R.string.title_activity_about,
                R.drawable.ico_arrowleft);
        super.setTitleText("关于" + (useAppMode ?
                application.getAppConfig().getAppName():
                        application.getActiveSettings()
                        .getAppName()));

        String baseUrl = useAppMode ? application.getBaseUrl() : application.getActiveBaseUrl();
        Logger.d("AboutActivity", baseUrl);

        ((TextView) findViewById(R.id.about_text)).setText(baseUrl);

        super.initSlidingMenu();

        // This must be assigned before initLogo, which uses it to display the logo.
        imageLoader = application.getImageDisplay();

        initVersionInfo();
        initLogo();
    }

    private void initVersionInfo() {

        String versionName = "";
        String version = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // Worked example: package "a.b", app id "7", versionName "1.2.3" and version code 45
            // in app mode give "a.b7, 完整版本号：1.2.3(45)". Outside app mode the app id part is empty
            // and the active version code is used.
            version = getPackageName() + (useAppMode ? (((ZhiyueApplication) getApplication()).getAppId()) : "")
                    + ", 完整版本号：" + versionName + "("
                    + (useAppMode ? ((ZhiyueApplication) getApplication()).getVersionCode() : ((ZhiyueApplication) getApplication()).getActiveVersionCode()) + ")";
            // This runs after the full string is built, so the full label keeps the raw
            // versionName and only the short label gets the "v " prefix and formatting.
            versionName = "v " + StringUtils.formatVersion(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        final TextView versionTextView = (TextView) findViewById(R.id.version);
        versionTextView.setText(versionName);

        final TextView fullVersionTextView = (TextView) findViewById(R.id.full_version);
        fullVersionTextView.setText(version);

        // The listener gets the full-version TextView so a tap on the short label can act on the
        // other label.
        versionTextView.setOnClickListener(new VersionClickListener(this,fullVersionTextView));

        fullVersionTextView.setOnClickListener(new FullVersionClickListener(this));
    }


    private void initLogo() {

        ZhiyueApplication application = (ZhiyueApplication) getApplication();
        SocialShare shareApp = useAppMode ? application.getModel().getShareApp() : application.getActiveModel()
                .getShareApp();
        logoView = (ImageView) findViewById(R.id.logo);
        // Share info already present: the community image is shown and the logo becomes clickable.
        // Otherwise no click listener is set here; ShareAppTask runs, and its result goes to
        // AboutSocialShareCallback.
        if (null != shareApp) {
            String url = communityDetail.config.imageUrl;
            imageLoader.displayImage(url, logoView);

            logoView.setOnClickListener(new LogoClickListener(this,shareApp));
        } else {
            ShareAppTask task = new ShareAppTask((useAppMode ? application.getModel() : (application.getActiveModel())))
                    .setCallback(new AboutSocialShareCallback(this));

            NBSAsyncTaskInstrumentation.execute(task);

        }
    }

    /**
     * The status bar is coloured with R.color.iOS7_d__district through ImmersionBar, and the
     * instance is kept in the inherited immersionBar field.
     */
    @Override
    public void initImmersionBar() {

        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.iOS7_d__district).init();
    }
}
