/*
 * Click listener that opens the settings screen through the adapter's navigator, the adapter-side
 * twin of MoreSettingsClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SettingsClickListener implements View.OnClickListener {

    final MoreNavView.MoreItemAdapter handler;

    SettingsClickListener(MoreNavView.MoreItemAdapter moreActionHandler) {
        this.handler = moreActionHandler;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // No state is kept besides the adapter, and the navigator is looked up on each tap.
        this.handler.navigator.openSettings();
        NBSEventTraceEngine.onClickEventExit();
    }
}
