/*
 * Click handler for the service product edit fragment that opens VipInfoActivityV2 from the
 * fragment's activity. The start call sits between the trace engine's enter and exit calls, so the
 * click is recorded as one traced event.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipInfoActivityV2;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceProductEditProviderClickListener implements View.OnClickListener {
    final ServiceProductEditFragment fragment;

    ServiceProductEditProviderClickListener(ServiceProductEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VipInfoActivityV2.start(this.fragment.getActivity());
        NBSEventTraceEngine.onClickEventExit();
    }

}
