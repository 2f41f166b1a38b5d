/*
 * Click listener that opens the settings screen through the activity handler's navigator on each
 * tap.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MoreSettingsClickListener implements View.OnClickListener {

    final MoreActivity.MoreActivityHandler handler;

    MoreSettingsClickListener(MoreActivity.MoreActivityHandler moreActivityHandler) {
        this.handler = moreActivityHandler;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // This is the same call as SettingsClickListener, only reached through MoreActivityHandler
        // instead of the adapter.
        this.handler.navigator.openSettings();
        NBSEventTraceEngine.onClickEventExit();
    }
}
