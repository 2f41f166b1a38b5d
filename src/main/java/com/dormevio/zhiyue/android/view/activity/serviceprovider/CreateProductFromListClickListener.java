/*
 * Click handler for the list's create entry. It opens the product edit screen with empty category
 * arguments, between the trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CreateProductFromListClickListener implements View.OnClickListener {
    final BaseServicePersonProviderInfoActivity activity;

    CreateProductFromListClickListener(BaseServicePersonProviderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The exit call follows the start call, so if starting throws, the exit call is skipped.
        ServiceProductEditActivity.startWithCategory(activity.getActivity(), "", "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
