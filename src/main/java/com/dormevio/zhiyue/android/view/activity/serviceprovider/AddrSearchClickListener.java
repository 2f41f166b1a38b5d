/*
 * Click listener on the address map screen that launches ServiceProductEditAddrSearchActivity,
 * using the Activity returned by the map screen's getActivity() as the starting context.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddrSearchClickListener implements OnClickListener {
    /**
     * The map screen is held for the listener's whole life and gives the launch its host Activity
     * on each click.
     */
    private final ServiceProductEditAddrMapActivity activity;

    AddrSearchClickListener(ServiceProductEditAddrMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Opens the address search screen from the map screen with 1 as the code argument. The
        // work sits between the enter and exit trace calls.
        ServiceProductEditAddrSearchActivity.startFromActivity(activity.getActivity(), 1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
