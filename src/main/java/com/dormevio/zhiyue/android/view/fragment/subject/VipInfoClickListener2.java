package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipInfoActivityV2;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipInfoClickListener2 implements View.OnClickListener {
    final ServiceProductEditFragment fragment;

    VipInfoClickListener2(ServiceProductEditFragment ServiceProductEditFragment) {
        this.fragment = ServiceProductEditFragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VipInfoActivityV2.start(this.fragment.getActivity());
        NBSEventTraceEngine.onClickEventExit();
    }

}
