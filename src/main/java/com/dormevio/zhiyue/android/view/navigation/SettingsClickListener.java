/*
 * Click handler on the side menu's settings entry; it asks the controller's navigator to open
 * settings.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SettingsClickListener implements View.OnClickListener {
    final MainMenuController controller;

    SettingsClickListener(MainMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // The tracing engine's enter and exit calls bracket the navigation call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        controller.listener.openSettings();
        NBSEventTraceEngine.onClickEventExit();
    }
}
