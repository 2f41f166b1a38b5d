package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
 class ServiceListClickListener implements View.OnClickListener {
   final BaseServicePersonProviderInfoActivity activity;

    ServiceListClickListener(BaseServicePersonProviderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Without a provider there is nothing to list, so the click does nothing. The enter and
        // exit trace calls wrap the body in every click handler here.
        if (activity.providerMeta != null) {
            ServiceListActivity.start(activity.getActivity(), activity.providerMeta, false);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
