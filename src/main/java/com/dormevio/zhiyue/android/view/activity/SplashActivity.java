/*
 * Runs the launch screen. It starts push registration, starts model initialisation and splash clip
 * loading, and once data is ready sets up clients, auth tokens and deep linking. The base class
 * drives the flow, and this class supplies the hooks startInitTask, loadSplashInit, init and
 * onDataReady. computeSplashDelay turns the loaded clip list into a delay value. Deep links are
 * dispatched through MLinkRouteCallback, one instance per route key registered in
 * registerMLinkRoutes, to whatever activity is on top of ActivityStack. Push-click and deep-link
 * data also arrive through onNewIntent when this activity receives a new Intent.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.service.PushExecutor;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.http.DefaultAuthHandler;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.intent.ActivityNavigator;
import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.dormevio.zhiyue.android.view.activity.selectapp.SelectAppListActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.dormevio.zhiyue.android.view.order.AuthTask;
import com.dormevio.zhiyue.android.view.order.ClientInitializer;
import com.dormevio.zhiyue.android.view.order.RegionDataSource;
import com.dormevio.zhiyue.android.view.order.SplashInitTask;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.lorvirex.MLink;
import com.lorvirex.MWConfiguration;
import com.lorvirex.MagicWindowSDK;
import com.lorvirex.mlink.MLinkCallback;

import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class SplashActivity extends SplashActivityBase {
    /**
     * 进入应用启动屏，初始化模型
     */
    protected SplashInitTask initTask;

    Handler handler = new SplashHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.e("ZhiyueApplication1","SplashActivity onCreate");
        // 友盟客户端推送
        PushAgent mPushAgent = PushAgent.getInstance(ZhiyueApplication.getInstance());
        //开启push推送和统计
        mPushAgent.onAppStart();
        // Push is enabled before super.onCreate, so registration begins before any of the base
        // class's onCreate work runs.
        mPushAgent.enable(new PushCallback());
        super.onCreate(savedInstanceState);
    }

    /**
     * On success, PushStartTask is posted to a Handler bound to the Looper of the thread that
     * delivers the callback, since new Handler() uses the current thread. Failures are only
     * logged.
     */
    static class PushCallback implements IUmengCallback {
        private PushCallback() {
        }

        @Override
        public void onSuccess() {
            new Handler().post(new PushStartTask(this));
        }

        @Override
        public void onFailure(String errCode, String errDesc) {
            Logger.d("device_token", errCode + errDesc);
        }
    }

    /**
     * Fetches a fresh token only for a non-anonymous user whose DefaultAuthHandler lacks an app
     * key or salt. A missing model, user or handler, or a handler of another type, ends the check
     * with nothing done.
     */
    private void checkAuthInfo() {
        ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getModel();

        if (zhiyueModel == null || zhiyueModel.getUser() == null
                || zhiyueModel.getAuthHandler() == null
                || !(zhiyueModel.getAuthHandler() instanceof DefaultAuthHandler)) {
            return;
        }

        DefaultAuthHandler authHandler = (DefaultAuthHandler) zhiyueModel.getAuthHandler();
        if (!zhiyueModel.getUser().isAnonymous()) {
            if (StringUtils.isBlank(authHandler.getApp_key())
                    || StringUtils.isBlank(authHandler.getSalt())) {
                AuthTask authTask = new AuthTask(
                        ZhiyueApplication.getInstance());
                authTask.queryToken(new TokenQueryCallback(this));
            }
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent!=null){
            // Absent push-click extras default to false, 0 and null, so an Intent without the
            // click flag records no click.
            boolean clickPush=intent.getBooleanExtra("click_push",false);
            if(clickPush){
                long click_push_aid=intent.getLongExtra("click_push_aid",0);
                int click_push_type=intent.getIntExtra("click_push_type",0);
                String click_push_service_type=intent.getStringExtra("click_push_service_type");
                EventTracker.trackPushClick(click_push_type+"","2",click_push_aid+"",click_push_service_type);
            }
            // An Intent carrying data is handed to the MagicWindow router as a deep link; without
            // data, MLink's checkYYB runs instead.
            if(intent.getData() != null)  {
                MagicWindowSDK.getMLink().router(intent.getData());
            } else {
                MLink.getInstance(this).checkYYB();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a still-running init task with interruption, so it is not left running after the
        // screen is destroyed.
        if (initTask != null && !initTask.isCancelled()) {
            initTask.cancel(true);
        }
    }

    @Override
    protected void startInitTask() {
        logStep("ZhiyueApplication1tryEnter");
        // Hides the hint and progress views and starts the clip query, then starts the model init
        // task.
        findViewById(R.id.hint).setVisibility(View.GONE);
        prepareSplashViews();
        progressView.setVisibility(View.GONE);
        loadSplashInit();
        // 开始初始化模型
        initTask=new SplashInitTask(getActivity(), zhiyueApp).setCallback(new SplashInitCallback(this));
        Void[] params = new Void[0];
        // An AsyncTask is run through NBSAsyncTaskInstrumentation so the monitoring agent records
        // it; any other task is executed directly. Both get an empty parameter array.
        if (!(initTask instanceof AsyncTask)) {
            initTask.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) initTask, params);
        }
    }

    @Override
    protected void loadSplashInit() {
        new ClipQueryTask(this).setCallback(new ClipQueryCallback(this)).execute();
    }

    /**
     * Traced cases: app type 0 or 2 with navi mode 2 and a list whose fix clips are empty gives
     * 70000, and with fix clips present gives 0. Every other case gives 0 for a non-null list. A
     * null list gives 60000 in every branch.
     */
    final long computeSplashDelay(ClipMetaList clipMetaList) {
        int appType = zhiyueApp.getAppType();
        switch (appType) {
        case 0:
        case 2:
            // Every inner branch returns, so types 0 and 2 never fall through to the outer
            // default.
            switch (zhiyueApp.getNaviMode()) {
            case 2:
                if (clipMetaList != null) {
                    List<ClipMeta> fixClip = clipMetaList.getFixClip();
                    if (fixClip != null && fixClip.size() != 0)
                        return 0;
                    else
                        return 70000;
                } else {
                    return 60000;
                }
            default:
                if (clipMetaList != null) {
                    return 0;
                } else {
                    return 60000;
                }
            }
        default:
            if (clipMetaList != null) {
                return 0;
            } else {
                return 60000;
            }
        }
    }

    protected void postDelayedEnter(long delay) {
        // Posts SplashTimeoutTask once, after delay milliseconds, on a Handler for the calling
        // thread; nothing in this class removes it.
        new Handler().postDelayed(new SplashTimeoutTask(this), delay);
    }

    @Override
    protected void onDataReady() {
        // After the base hook, this initialises API clients from the model, checks the stored auth
        // keys and sets up MagicWindow. It then hands the token check to the push executor.
        super.onDataReady();
        new ClientInitializer(((ZhiyueApplication)getApplication()).getModel()).initialize(getApplication());
        checkAuthInfo();
        initMagicWindow();
        PushExecutor.getInstance().getExecutor().execute(new SplashTokenCheckTask(this));
    }

    @Override
    protected void init() {
        super.init();
        prepareSplashViews();
        // Type 3 loads regions and passes the result to PortalRegionSelectListener. Type 5
        // finishes and returns before the log line. Every other type enters directly through
        // startEnter.
        if (zhiyueApp.getAppType() == 3) {
            new RegionDataSource(zhiyueApp.getModel(), zhiyueApp).load(new PortalRegionSelectListener(this));
        } else if (zhiyueApp.getAppType() == 5){
            // 多应用的app跳转到选择界面/或者自动进入
            String app = zhiyueApp.getUserSettings().getSelectedAppId();
            if (StringUtils.isBlank(app)) {
                SelectAppListActivity.launch(getActivity(), null);
            } else {
                ActivityNavigator.startSquareSplash(getActivity(), app);
            }
            finish();
            return;
        } else {
            startEnter();
        }
        Logger.e("ZhiyueApplication1"," splash mochuang");
    }

    static class MLinkRouteCallback implements MLinkCallback {

        private String key;

        public MLinkRouteCallback(String key) {
            this.key = key;
        }

        /**
         * The key fixed at registration picks the action, and the target is the activity on top of
         * ActivityStack; with no top activity nothing is opened. ql and article both open the id
         * through ArticleOpener and track an MLink event. vote URL-decodes the id and opens it in
         * the in-app browser. A blank key, as the default route has, does nothing.
         */
        @Override
        public void execute(Map<String, String> paramMap, Uri uri, Context context) {
            Activity activity = ActivityStack.getInstance().top();
            if(StringUtils.equals(key, "localeservice")){
                if(activity != null) ServiceDetailInfoActivity.start(activity, null, paramMap.get("id"));
            } else if(StringUtils.equals(key, "profier")) {
                if(activity != null) FixNavActivity.startWithNavType(activity, 2);
            } else if(StringUtils.equals(key, "ql")) {
                if(activity != null) {
                    String id = paramMap.get("id");
                    new ArticleOpener(activity).openLinkWithMode(id, false, 1);
                    EventTracker.track(ActionRecords.build(ActionRecords
                            .EventType.MLINK, id, 1, ActionRecords.ActionKind.UNKNOW));
                }
            } else if(StringUtils.equals(key, "article")) {
                if(activity != null) {
                    String id = paramMap.get("id");
                    new ArticleOpener(activity).openLinkWithMode(id, false, 1);
                    EventTracker.track(ActionRecords.build(ActionRecords
                            .EventType.MLINK, id, 1, ActionRecords.ActionKind.UNKNOW));
                }
            } else if(StringUtils.equals(key, "vote")) {
                String id = paramMap.get("id");
                if (StringUtils.isNotBlank(id)) {
                    // The id is decoded even when no activity is available; only opening the URL
                    // needs one.
                    String url = URLDecoder.decode(id);
                    if (activity != null) {
                        BrowserLauncher.openUrl(activity, url, "");
                    }
                }
            } else if(StringUtils.isBlank(key)){

            }
        }
    }

    @Override
    public boolean onSplashKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            zhiyueApp.exitAll();
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 together with result code 1 ends the splash, passing the base
        // class's finishType to finish.
        if (requestCode == 10 && resultCode == 1) {
            Logger.d("ZhiyueApplication1", "SplashInitTask-handle finish");
            finish(finishType);
        }
    }

    private void initMagicWindow(){
        // Builds the MagicWindow configuration and initialises the SDK. It runs from onDataReady,
        // so the SDK is set up only after data is ready.
        MWConfiguration config = new MWConfiguration(this);
        config.setChannel("")
                .setDebugModel(true)
                .setPageTrackWithFragment(true)
                .setSharePlatform(0);
        MagicWindowSDK.initSDK(config);
    }

    /**
     * Each key here must match a string tested in MLinkRouteCallback.execute. The default route
     * has a null key and so takes the blank-key branch.
     */
    final void registerMLinkRoutes() {
        MLink.getInstance(this).registerDefault(new MLinkRouteCallback(null));
        MLink.getInstance(this).register("localeservice", new MLinkRouteCallback("localeservice"));
        MLink.getInstance(this).register("profier", new MLinkRouteCallback("profier"));
        MLink.getInstance(this).register("ql", new MLinkRouteCallback("ql"));
        MLink.getInstance(this).register("article", new MLinkRouteCallback("article"));
        MLink.getInstance(this).register("vote", new MLinkRouteCallback("vote"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZhiyueApplication.getInstance().setSilent(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZhiyueApplication.getInstance().setSilent(false);
    }

}
