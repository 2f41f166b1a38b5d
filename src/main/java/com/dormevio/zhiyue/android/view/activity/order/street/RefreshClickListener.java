/*
 * Click handler that asks the street fragment to refresh through onRefresh, bracketed by the trace
 * engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefreshClickListener implements View.OnClickListener {
    private final OrderStreetFragment streetFragment;

    RefreshClickListener(OrderStreetFragment streetFragment) {
        this.streetFragment = streetFragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
		 // The refresh itself, including any header progress display, is handled by the fragment.
		 streetFragment.onRefresh();
        NBSEventTraceEngine.onClickEventExit();
    }
}
