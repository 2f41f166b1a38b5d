/*
 * Opens the map screen for a provider, passing the provider name and the coordinates. Latitude and
 * longitude are read as strings stored on the clicked view under two resource-id tag keys.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceMapLocationActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceAroundMapClickListener implements View.OnClickListener {
    final ServiceAroundFragment fragment;
    final ProviderMeta meta;

    ServiceAroundMapClickListener(ServiceAroundFragment fragment, ProviderMeta meta) {
        this.fragment = fragment;
        this.meta = meta;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        String lat = (String) view.getTag(R.drawable.icon_article);
        String lng = (String) view.getTag(R.drawable.icon_ask);

        // Double.parseDouble throws on a null or non-numeric string, so both tags must hold
        // numeric text such as "31.2" before the view is clicked.
        ServiceMapLocationActivity.start(fragment.getActivity(), meta.getName(), Double.parseDouble(lat), Double.parseDouble(lng));
        NBSEventTraceEngine.onClickEventExit();
    }
}
