/*
 * Opens the link input dialog when its view is tapped, prefilled with the last link from user
 * settings.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LocationSettingClickListener implements View.OnClickListener {
    final TougaoAutoSaveActivity activity;

    LocationSettingClickListener(TougaoAutoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The last link is read at click time, so a link saved after this listener was created
        // still appears in the dialog.
        this.activity.showLinkInputDialog(this.activity.userSettings.getLastLink());
        NBSEventTraceEngine.onClickEventExit();
    }
}
