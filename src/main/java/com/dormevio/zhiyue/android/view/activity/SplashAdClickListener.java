/*
 * Click listener for the splash ad image. It hands the ad's LinkBvo to LinkActionHandler with a
 * SpListControl callback that finishes the splash screen, then stops the splash countdown so it
 * cannot fire after the user has picked the ad. The countdown handler and runnable are fields of
 * the activity that this listener changes directly.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.view.commen.LinkActionHandler;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SplashAdClickListener implements android.view.View.OnClickListener {
    final SplashAdLoadHandler loadHandler;
    final LinkBvo linkBvo;

    SplashAdClickListener(SplashAdLoadHandler loadHandler, LinkBvo linkBvo) {
        this.loadHandler = loadHandler;
        this.linkBvo = linkBvo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        LinkActionHandler.handleLink(loadHandler.activity.getActivity(), linkBvo, new SpListControl(this));
        // Cancelling needs both the handler and the runnable; nulling them afterwards leaves the
        // activity with no pending countdown.
        if (loadHandler.activity.countdownHandler != null && loadHandler.activity.runnable != null) {
            loadHandler.activity.countdownHandler.removeCallbacks(loadHandler.activity.runnable);
            loadHandler.activity.countdownHandler = null;
            loadHandler.activity.runnable = null;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
