/*
 * Background query that reads the splash ad's link as JSON from the current app's user settings
 * and parses it into a LinkBvo for the query callback. Nothing is fetched from the network here,
 * so the JSON must already be stored in the settings.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.utils.JsonUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class SplashAdQueryTask extends AsyncQueryTask<LinkBvo> {
    final SplashAdActivity activity;
    final ZhiyueApplication application;

    SplashAdQueryTask(SplashAdActivity activity, ZhiyueApplication application) {
        this.activity = activity;
        this.application = application;
    }

    @Override
    protected void query(AsyncQueryTask<LinkBvo>.QueryResult taskResult) throws Exception {
        String adJson = null;
        try {
            adJson = application.getCurrentApp().getUserSettings().getSplashAdJson();
            // Blank JSON leaves taskResult.result unset, which SplashAdLoadHandler treats as no
            // data.
            if (StringUtils.isNotBlank(adJson)) {
                taskResult.result = JsonUtils.JsonReader.parseObject(adJson, LinkBvo.class);
            }
        } catch (Exception e) {

        }
    }
}
