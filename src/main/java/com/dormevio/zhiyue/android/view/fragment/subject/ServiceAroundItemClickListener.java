/*
 * Click handler for a provider row's call control. It hands the clicked view, the row holder's
 * telephone view and the provider to the fragment's callProvider.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.feed.ProviderListAdapter;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceAroundItemClickListener implements View.OnClickListener {

    final ServiceAroundFragment fragment;
    /**
     * The holder and meta are captured at construction, so a listener stays tied to the row and
     * provider it was created for.
     */
    final ProviderListAdapter.ProviderViewHolder holder;
    final ProviderMeta meta;

    ServiceAroundItemClickListener(ServiceAroundFragment fragment, ProviderListAdapter.ProviderViewHolder holder, ProviderMeta meta) {
        this.fragment = fragment;
        this.holder = holder;
        this.meta = meta;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.callProvider(v,holder.telephone,meta);
        NBSEventTraceEngine.onClickEventExit();
    }
}
