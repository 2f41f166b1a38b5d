/*
 * Handles the back button that GrabFragment shows: clicking it finishes the hosting activity. The
 * trace engine's enter and exit calls wrap the handler body.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener implements View.OnClickListener {
    final GrabFragment host;

    BackClickListener(GrabFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.host.getActivity().finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
