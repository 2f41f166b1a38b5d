/*
 * Click handler that opens the product edit screen with empty category arguments. The work is
 * wrapped in the trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
 class CreateProductClickListener implements View.OnClickListener {
   final BaseServicePersonProviderInfoActivity activity;

    CreateProductClickListener(BaseServicePersonProviderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Both category arguments are empty strings, so no category value is passed to the edit
        // screen.
        ServiceProductEditActivity.startWithCategory(activity.getActivity(), "", "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
