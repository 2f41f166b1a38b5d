/*
 * Opens the provider's service list from the person center, handing the response's data object and
 * true to the list screen.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceListClickListener implements View.OnClickListener {
    final PersonCenterProviderCallback parent;
    /**
     * The response is kept as a whole; getData() is read on each click.
     */
    final ProviderRespMeta meta;

    ServiceListClickListener(PersonCenterProviderCallback parent, ProviderRespMeta meta) {
        this.parent = parent;
        this.meta = meta;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        ServiceListActivity.start(parent.fragment.getActivity(),meta.getData(), true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
