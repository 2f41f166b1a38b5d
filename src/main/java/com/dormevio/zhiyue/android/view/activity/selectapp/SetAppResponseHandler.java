/*
 * Handles the reply to an app-switch request. On success it saves the chosen app id to the user
 * settings and the active account, and opens the splash screen for that app. It then marks the
 * picker's result OK and, when the previous app was a custom app, shuts that app down.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.app.Activity;

import com.dormevio.zhiyue.android.AppContext;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.intent.ActivityNavigator;

import java.io.IOException;

class SetAppResponseHandler extends com.okhttplib.a.e<VoActionResult> {

    final SelectAppAdapter adapter;
    final String appId;

    SetAppResponseHandler(SelectAppAdapter adapter, String appId) {
        super();
        this.adapter = adapter;
        this.appId = appId;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 result) throws IOException {
        super.onResponse(result);

        // A null result or null data ends the method without any change.
        if (result == null || result.getData() == null)
            return;

        VoActionResult r = (VoActionResult) result.getData();
        // Only the code "0" counts as success; any other code leaves the settings unchanged.
        if (r != null && StringUtils.equals(r.getCode(), "0")) {
            adapter.application.getUserSettings().saveAppId(appId);
            adapter.application.getActiveAccount().setAppId(appId);
            // The current app and the custom flag are read before startSquareSplash, so the previous app is
            // the one torn down.
            AppContext app = adapter.application.getCurrentApp();
            boolean isCustomApp = adapter.application.isCustomApp();
            ActivityNavigator
                    .startSquareSplash(adapter.activity, appId);
            // This lets the screen that started the picker see that a switch happened.
            adapter.activity.setResult(Activity.RESULT_OK);
            // The teardown runs only for a custom app, and it acts on the app captured before
            // navigation started.
            if (isCustomApp) {
                app.onTerminate();
                app.finish();
            }
        }
    }

    @Override
    public Class<VoActionResult> parserResultBean() {
        return VoActionResult.class;
    }
}
