/*
 * Click handler that closes the screen holding the street fragment by finishing the fragment's
 * activity. The trace engine's enter and exit calls bracket the work.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseClickListener implements View.OnClickListener {
    private final OrderStreetFragment streetFragment;

    CloseClickListener(OrderStreetFragment streetFragment) {
        this.streetFragment = streetFragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
		 // The exit call runs only after finish() returns, so the trace covers the whole handler
		 // body.
		 streetFragment.getActivity().finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
