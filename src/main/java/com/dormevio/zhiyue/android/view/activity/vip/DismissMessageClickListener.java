/*
 * Dismisses the profile fragment's completion message on click. It removes the root view of
 * completeMessageHolder from messageContainer, then stores "complete_msg" as true in user settings
 * for the current user.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissMessageClickListener implements View.OnClickListener {
    final VipProfileFragment owner;

    DismissMessageClickListener(final VipProfileFragment vipProfileFragment) {
        this.owner = vipProfileFragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.owner.messageContainer.removeView(this.owner.completeMessageHolder.getRootView());
        // The flag is keyed by the user's id, so it is kept separately for each account.
        this.owner.userSettings.setUserBoolean(this.owner.user.getId(), "complete_msg", true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
