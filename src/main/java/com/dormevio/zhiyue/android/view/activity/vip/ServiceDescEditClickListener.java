/*
 * Click handler that opens the service description editor for a result, prefilled with the text
 * currently shown in the description view.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 服务简介编辑点击监听
 *
 */
@NBSInstrumented
class ServiceDescEditClickListener implements View.OnClickListener {
    final VipInfoActivityV2 activity;
    ServiceDescEditClickListener(VipInfoActivityV2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The text is read and trimmed at click time, so leading and trailing spaces in the view
        // are not passed on.
        VipServiceDescEditActivity.start(this.activity.getActivity(), this.activity.serviceDescView.getText().toString().trim(), this.activity.REQUEST_SERVICE_DESC);
        NBSEventTraceEngine.onClickEventExit();
    }
}
