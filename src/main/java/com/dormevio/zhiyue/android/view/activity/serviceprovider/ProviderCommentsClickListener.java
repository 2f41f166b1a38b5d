/*
 * Click listener that opens ServiceProviderEvaluateListActivity for the provider on a
 * BaseServicePersonProviderInfoActivity. It passes the host Activity and the provider id, app
 * customer id and name.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProviderCommentsClickListener implements View.OnClickListener {
    final BaseServicePersonProviderInfoActivity activity;

    ProviderCommentsClickListener(BaseServicePersonProviderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // providerMeta is read at click time, so it must be loaded by then; a null providerMeta
        // throws here.
        ServiceProviderEvaluateListActivity.launch(this.activity.getActivity(), this.activity.providerMeta.getProvider_id(),this.activity.providerMeta.getApp_customer_id(),this.activity.providerMeta.getName());
        NBSEventTraceEngine.onClickEventExit();
    }
}
