/*
 * Forwards a click on the bound view to ServiceProviderEditFragment.submit, with no checks of its
 * own. The clicked view is not passed on, unlike in ViewClickListener.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceProviderActionListener implements View.OnClickListener{

    final ServiceProviderEditFragment providerFragment;
    ServiceProviderActionListener(ServiceProviderEditFragment fragment)
    {
        providerFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        providerFragment.submit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
