/*
 * Drives the square splash screen through SplashInitTask's callbacks. onDataReady logs out any
 * non-anonymous user during startup. handle enters the main screen only when build params, app
 * clips and a user are all present in the model. onStartupFailed tries to load build params
 * locally and through BuildParamLoader. Exceptions in onDataReady and onStartupFailed are printed
 * and swallowed, so neither callback throws.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.BuildParamLoader;
import com.dormevio.zhiyue.android.view.order.SplashInitTask;

class SplashInitHandler implements SplashInitTask.SplashInitTaskCallback {

    final SquareSplashActivity activity;

    SplashInitHandler(SquareSplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Splash初始化任务回调，根据相应的结果控制是否应该进入主界面
     */
    @Override
    public void handle(SplashInitTask.SplashInitResult initResult) {
        Logger.d("SquareSplashActivity", "SplashInitTask handler");
        BuildParam localBuildParam = activity.app.getModel().getBuildParam();
        ClipMetaList appClips = activity.app.getModel().getAppClips();
        User user = activity.app.getModel().getUser();
        // All three model values must be non-null; any missing one counts as a failed start.
        if (localBuildParam != null && appClips != null && user != null) {
            activity.onInitSuccess();
            activity.enterMain();
        } else {
            // On failure, the splash shows a toast and closes instead of staying on screen.
            ToastUtils.show(activity, "加载数据失败，请重试");
            activity.finish();
            Logger.d("SquareSplashActivity", "SplashInitTask handler failed");
        }
    }

    @Override
    public void onStartupFailed() {
        try {
            Logger.d("SquareSplashActivity", "SplashInitTask failed");
            // All three steps share one try block, so an exception skips the steps after it.
            activity.app.getModel().loadBuildParam(ApiCachePolicy.FetchPolicy.LOCAL);
            new BuildParamLoader(activity.app).load();
            activity.app.getModel().getLocalBuildParam();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onDataReady(SplashInitTask.SplashInitResult initResult) {
        // Anonymous users skip the logout, so it runs only when a non-anonymous user is present.
        if (activity.app.getModel().isUserAnonymous())
            return; // 如果已经是匿名了，直接返回
        try {
            Logger.d("SquareSplashActivity", "SplashInitTask doInBackgroundOnStartupSuccess logout");
            // The logout outcome is stored on initResult instead of returned, since this callback
            // returns nothing.
            initResult.logoutResult = activity.app.getModel().logout(activity.app.getCity(), activity.app.isHnavEnabled(),
                    activity.app.isNaviStyleOne());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
