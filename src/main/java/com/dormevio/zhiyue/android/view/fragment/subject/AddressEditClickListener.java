/*
 * Opens the address edit screen for a result when the bound view is clicked. The handler body sits
 * between the NBSEventTraceEngine enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditAddrActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddressEditClickListener implements View.OnClickListener{

    final ServiceProviderEditFragment providerFragment;
    AddressEditClickListener(ServiceProviderEditFragment fragment)
    {
        providerFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Request code 1 identifies this launch when its result comes back to the fragment passed
        // here.
        ServiceProductEditAddrActivity.startForResult(providerFragment, 1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
