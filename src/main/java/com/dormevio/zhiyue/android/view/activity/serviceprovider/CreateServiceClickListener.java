/*
 * Click handler for creating a service. It opens the product edit screen with empty category
 * arguments, inside the trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
 class CreateServiceClickListener implements View.OnClickListener {
   final BaseServicePersonProviderInfoActivity activity;

    CreateServiceClickListener(BaseServicePersonProviderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The context comes from the provider info activity's getActivity, and both category
        // strings are empty.
        ServiceProductEditActivity.startWithCategory(activity.getActivity(), "", "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
