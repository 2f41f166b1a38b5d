/*
 * Acts as the click handler for a CommonDialogs dialog view and starts
 * ShopAccountVerifyPhoneActivity for a result with request code 2. That code differs from the 1
 * used by VerifyPhoneClickListener, so the result can be matched to this launch.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VerifyPhoneDialogClickListener implements CommonDialogs.ViewClickListener {
    final ShopAccountCardBindActivity activity;

    VerifyPhoneDialogClickListener(ShopAccountCardBindActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ShopAccountVerifyPhoneActivity.startForResult(activity.getActivity(), 2);
        NBSEventTraceEngine.onClickEventExit();
    }
}
