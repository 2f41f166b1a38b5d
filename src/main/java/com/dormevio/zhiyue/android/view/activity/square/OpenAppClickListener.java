/*
 * Opens an app by the id typed on the entry screen. Blank input shows a message, an app already
 * known to the portal apps manager is bound at once, and otherwise LoadAppTask fetches it in the
 * background.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenAppClickListener implements View.OnClickListener {

    final AppEntryActivity activity;

    OpenAppClickListener(AppEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String appId = activity.getInputAppId();
        if (StringUtils.isBlank(appId)) {
            activity.showMessage("appId不能为空");
            // Each early return closes the trace bracket itself, because the exit call is not in a
            // finally block.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        AppInfo appInfo = activity.zhiyueModel.getPortalAppsManager().getAppInfo(appId);
        if (appInfo != null) {
            activity.bindAppInfo(appInfo);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // The task reports back through this listener's activity field, binding the app or showing
        // a failure message.
        new LoadAppTask(this, appId).execute(new Void[0]);
        NBSEventTraceEngine.onClickEventExit();
    }

}
