/*
 * Opens the square splash screen for the app shown in a clicked list row. It reads the app from
 * the row's view holder tag and launches through the entry activity's context.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.view.activity.intent.ActivityNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AppDetailClickListener implements View.OnClickListener {

    final AppEntryActivity activity;

    AppDetailClickListener(AppEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The clicked view must carry an AppListAdapter.AppViewHolder tag, as createItemView sets
        // up and bindView fills; any other tag fails this cast.
        AppInfo app = ((AppListAdapter.AppViewHolder) v.getTag()).getApp();
        ActivityNavigator.startSquareSplash(activity.getActivity(), app.getId());
        NBSEventTraceEngine.onClickEventExit();
    }

}
