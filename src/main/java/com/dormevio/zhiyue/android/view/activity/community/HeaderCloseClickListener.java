/*
 * Click handler that closes the community screen: onClick asks the CommunityManager given at
 * construction for its activity and finishes it, changing nothing else.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Close button. It finishes the hosting activity, and the trace calls bracket the action.
 */
@NBSInstrumented
class HeaderCloseClickListener implements View.OnClickListener {
    /**
     * The manager is kept so the activity is looked up at click time, not captured when the
     * listener is built.
     */
    final CommunityManager manager;

    HeaderCloseClickListener(CommunityManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.manager.getActivity().finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
