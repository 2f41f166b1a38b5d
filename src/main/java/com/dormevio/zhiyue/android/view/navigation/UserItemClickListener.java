/*
 * Click handler on the side menu's user entry; it sends anonymous users to login and signed-in
 * users to the member center.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserItemClickListener implements View.OnClickListener {
    final MainMenuController controller;

    UserItemClickListener(MainMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The anonymous check is made at click time through the model, so it reflects a login that
        // happened after binding.
        if (controller.isUserAnonymous()) {
            controller.listener.openVipLogin();
        } else {
            controller.listener.openVipCenter(null);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
