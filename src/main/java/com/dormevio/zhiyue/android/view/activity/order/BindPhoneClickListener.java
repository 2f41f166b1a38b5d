/*
 * Dialog button handler on the order edit screen that starts the phone-binding screen for a
 * result, wrapped in click-trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BindPhoneClickListener implements CommonDialogs.ViewClickListener {
    final OrderDetailEditActivity activity;

    BindPhoneClickListener(OrderDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // All three trailing arguments are fixed: 12, an empty string and "bind".
        VipBindPhoneActivity.startForResult(activity.getActivity(), 12, "", "bind");
        NBSEventTraceEngine.onClickEventExit();
    }
}
