/*
 * Click listener for order rows under a MoreActivityHandler. On each click it calls the handler
 * navigator's openOrderEdit, wrapped in the click-trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Bound to order rows; opens order editing through the handler's navigator.
 */
@NBSInstrumented
class MoreOrderClickListener implements View.OnClickListener {
    final MoreActivity.MoreActivityHandler owner;

    MoreOrderClickListener(MoreActivity.MoreActivityHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The row carries no data, so every order row opens the same editor.
        owner.navigator.openOrderEdit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
