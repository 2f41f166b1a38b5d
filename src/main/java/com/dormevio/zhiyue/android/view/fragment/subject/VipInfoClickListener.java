/*
 * Opens the VIP info screen from the person center, reaching the activity through the
 * person-center callback that created this listener.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipInfoActivityV2;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipInfoClickListener implements View.OnClickListener {
    /**
     * Only the callback's fragment is used; this listener needs no response data.
     */
    final PersonCenterProviderCallback parent;

    VipInfoClickListener(PersonCenterProviderCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VipInfoActivityV2.start(parent.fragment.getActivity());
        NBSEventTraceEngine.onClickEventExit();
    }
}
