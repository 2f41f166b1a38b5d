/*
 * Click handler that calls setGroupMode(true) on the street fragment. The trace engine's enter and
 * exit calls bracket it.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SellModeClickListener implements View.OnClickListener {
    private final OrderStreetFragment streetFragment;

    SellModeClickListener(OrderStreetFragment streetFragment) {
        this.streetFragment = streetFragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
		 // GroupModeClickListener passes false to the same method, so the two listeners cover both
		 // values.
		 streetFragment.setGroupMode(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
