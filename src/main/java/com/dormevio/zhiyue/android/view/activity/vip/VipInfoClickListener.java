/*
 * Click listener that opens VipInfoActivityV2 from the profile fragment's activity, inside
 * NBSEventTraceEngine enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipInfoClickListener implements View.OnClickListener {
    final VipProfileFragment owner;

    VipInfoClickListener(final VipProfileFragment vipProfileFragment) {
        this.owner = vipProfileFragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VipInfoActivityV2.start(this.owner.getActivity());
        NBSEventTraceEngine.onClickEventExit();
    }
}
