/*
 * Click handler that calls setGroupMode(false) on the street fragment. The trace engine's enter
 * and exit calls bracket it.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GroupModeClickListener implements View.OnClickListener {
    private final OrderStreetFragment streetFragment;

    GroupModeClickListener(OrderStreetFragment streetFragment) {
        this.streetFragment = streetFragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
		 // SellModeClickListener passes true to the same method, so together the two listeners
		 // switch the fragment's group mode in both directions.
		 streetFragment.setGroupMode(false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
