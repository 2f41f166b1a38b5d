/*
 * Runs when the call dialog's confirm button is pressed and dials the activity's servicePhone,
 * which it reaches through the CallDialogClickListener that created it.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DialConfirmClickListener implements CommonDialogs.ViewClickListener {
    final CallDialogClickListener callDialogClick;

    DialConfirmClickListener(CallDialogClickListener callDialogClick) {
        this.callDialogClick = callDialogClick;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The number is prefixed with tel: to build the string that ViewUtils.callNumber receives,
        // and it is read at the moment of confirmation.
        ViewUtils.callNumber(callDialogClick.stepsActivity.getActivity(), "tel:"
                + callDialogClick.stepsActivity.servicePhone);
        NBSEventTraceEngine.onClickEventExit();
    }
}
