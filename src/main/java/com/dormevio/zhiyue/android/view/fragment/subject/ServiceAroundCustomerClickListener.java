/*
 * Opens the profile of the provider's customer account on click, passing the meta's
 * app_customer_id and false to the profile navigator and using the fragment's activity.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceAroundCustomerClickListener implements View.OnClickListener {
    final ServiceAroundFragment fragment;
    final ProviderMeta meta;

    ServiceAroundCustomerClickListener(ServiceAroundFragment fragment, ProviderMeta meta) {
        this.fragment = fragment;
        this.meta = meta;
    }

    @Override
    public void onClick(View v) {
        // The trace engine's enter and exit calls bracket the handler so that the click is
        // recorded.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        UserProfileNavigator.startUserInfoById(fragment.getActivity(),meta.getApp_customer_id(),false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
