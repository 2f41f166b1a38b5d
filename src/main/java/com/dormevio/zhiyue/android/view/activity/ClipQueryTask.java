/*
 * Loads the app's clip list through BuildParamLoader and stores it as the query result. It then
 * asks the model to load the app resource for the current app id with the LOCAL fetch policy.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.order.BuildParamLoader;

class ClipQueryTask extends AsyncQueryTask<ClipMetaList> {
    final SplashActivity splashActivity;

    ClipQueryTask(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    protected void query(AsyncQueryTask<ClipMetaList>.QueryResult queryContext) throws Exception {
        // The same log marker is written before and after the work, so the pair brackets the load
        // in the log.
        this.splashActivity.logStep("ZhiyueApplication1query--");
        // queryContext.result is the slot the task hands on, typed by ClipMetaList as the task's
        // type parameter.
        queryContext.result = new BuildParamLoader(this.splashActivity.instance).load().appClips;
        this.splashActivity.instance.getModel().loadAppResource(ApiCachePolicy.FetchPolicy.LOCAL, this.splashActivity.instance.getAppId());
        this.splashActivity.logStep("ZhiyueApplication1query--");
    }
}
