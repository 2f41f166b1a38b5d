/*
 * Click handler on the edit-address screen that opens the map picker screen, with the trace
 * engine's enter and exit hooks around the call.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenMapClickListener implements OnClickListener {
    private final ServiceProductEditAddrActivity activity;

    OpenMapClickListener(ServiceProductEditAddrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Request code 1 identifies the map picker's result when it returns to this screen.
        ServiceProductEditAddrMapActivity.startFromActivity(activity.getActivity(), 1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
