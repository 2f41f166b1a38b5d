/*
 * Opens the fixed agreement page in the in-app browser when the bound view is clicked, using the
 * owning post activity as the launch context.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AgreementClickListener implements View.OnClickListener {
    final CommunityPostActivity activity;

    AgreementClickListener(CommunityPostActivity communityPostActivity) {
        this.activity = communityPostActivity;
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls bracket the whole handler, so any early return added
        // between them must still call the exit.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        BrowserLauncher.startBrowserWithParams(activity.getActivity(), "使用协议", "http://agreement.example/app/mp", false, false, null, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
