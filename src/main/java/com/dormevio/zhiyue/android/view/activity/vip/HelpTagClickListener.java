/*
 * Opens the help-tag selector for a warm user, but only when the profile shown is the viewer's
 * own. On other profiles the click is traced and does nothing else.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.help.HelpTagSelectorActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HelpTagClickListener implements View.OnClickListener {

    final UserProfileFragment owner;

    HelpTagClickListener(UserProfileFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // isOwnProfile is read at click time, so a change after construction is respected.
        if (this.owner.isOwnProfile) {
            HelpTagSelectorActivity.startWarmUser(this.owner.activity, 3);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
