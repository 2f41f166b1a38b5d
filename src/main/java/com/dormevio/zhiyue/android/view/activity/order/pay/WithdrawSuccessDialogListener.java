/*
 * Closes the withdraw application screen when the success dialog's button is pressed. The activity
 * is reached through the parent callback's click listener, so this class holds no direct reference
 * to it.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WithdrawSuccessDialogListener implements CommonDialogs.ViewClickListener {
    WithdrawSuccessDialogListener(WithdrawApplyCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    final WithdrawApplyCallback parentCallback;

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        parentCallback.clickListener.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
