/*
 * Starts adding a new service from the service list. A tap opens ServiceProductEditActivity with
 * two empty category strings and finishes the list activity. NBSEventTraceEngine calls wrap the
 * work.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceListAddClickListener implements View.OnClickListener {

    final ServiceListActivity activity;

    ServiceListAddClickListener(ServiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // 添加服务
        ServiceProductEditActivity.startWithCategory(activity, "", "");
        // Finishing removes the list from the back stack, so leaving the editor does not return to
        // it.
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
