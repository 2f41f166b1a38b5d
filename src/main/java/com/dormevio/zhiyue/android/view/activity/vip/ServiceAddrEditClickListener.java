/*
 * Click handler that opens the service address editor for a result under the profile activity's
 * REQUEST_LOCATION code.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditAddrActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 服务地址编辑点击监听
 *
 */
@NBSInstrumented
class ServiceAddrEditClickListener implements View.OnClickListener {
    final VipInfoActivityV2 activity;
    ServiceAddrEditClickListener(VipInfoActivityV2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The editor's reply is matched by REQUEST_LOCATION; LocationUploadCallback is what later
        // writes an uploaded location into the service address view.
        ServiceProductEditAddrActivity.startFromActivity(this.activity.getActivity(), this.activity.REQUEST_LOCATION);
        NBSEventTraceEngine.onClickEventExit();
    }
}
