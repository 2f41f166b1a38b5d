/*
 * Click handler for the empty-list button that opens the product edit screen with two empty
 * strings, reaching the activity through the load callback, then its refresh listener, then the
 * fragment.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceAroundEmptyAddListener implements View.OnClickListener {
    final ServiceAroundLoadCallback parent;

    ServiceAroundEmptyAddListener(ServiceAroundLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls bracket the handler.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ServiceProductEditActivity.startWithCategory(parent.parent.fragment.getActivity(), "", "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
