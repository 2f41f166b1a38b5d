/*
 * Runs a search from the square's input box. Blank text is rejected, a local match opens that
 * app's splash screen and shows it under the search header, and a numeric text with no match is
 * fetched by id.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.intent.ActivityNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchClickListener implements View.OnClickListener {

    final AppSquareActivity activity;

    SearchClickListener(AppSquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String search = activity.searchInput.getText().toString();
        if (StringUtils.isBlank(search)) {
            activity.showMessage("搜索关键字不能为空");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        AppInfo appInfo = activity.portalAppsManager.searchLocalApp(search);
        if (appInfo != null) {
            // The header switches to SEARCH before the splash launch and before showApp displays
            // the found app.
            activity.setHeaderStyle(AppSquareActivity.HeaderStyle.SEARCH);
            ActivityNavigator.startSquareSplash(activity.getActivity(), appInfo.getId());
            activity.showApp(appInfo);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // Example: "1024" with no local match goes to fetchAppById, while "news" with no match
        // only shows the failure message.
        if (StringUtils.isNumeric(search)) {
            activity.fetchAppById(search);
        } else {
            activity.showMessage("查找失败");
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
