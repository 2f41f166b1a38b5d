/*
 * Opens the provider's collections screen from the person center. It uses the provider id in the
 * response data captured when the person-center query succeeded.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceCollectionsActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceCollectionsClickListener implements View.OnClickListener {
    final PersonCenterProviderCallback parent;
    /**
     * The person-center callback builds this listener only after checking that getData() is
     * non-null.
     */
    final ProviderRespMeta meta;

    ServiceCollectionsClickListener(PersonCenterProviderCallback parent, ProviderRespMeta meta) {
        this.parent = parent;
        this.meta = meta;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        ServiceCollectionsActivity.start(parent.fragment.getActivity(), meta.getData().getProvider_id());
        NBSEventTraceEngine.onClickEventExit();
    }
}
