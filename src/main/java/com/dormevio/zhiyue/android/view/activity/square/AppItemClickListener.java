/*
 * Handles a tap on an app row in the square list by launching that app's splash screen, using the
 * controller's activity as the launch context.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.view.activity.intent.ActivityNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AppItemClickListener implements View.OnClickListener {

    final AppListController controller;

    AppItemClickListener(AppListController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The row's tag is the holder made in AppListAdapter.createItemView, and holder.app is the
        // item last bound to that row by bindView.
        AppInfo app = ((AppListAdapter.AppViewHolder) v.getTag()).getApp();
        ActivityNavigator.startSquareSplash(controller.activity, app.getId());
        NBSEventTraceEngine.onClickEventExit();
    }

}
