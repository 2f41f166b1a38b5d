/*
 * Closes the activity's prefix popup when the attached view is clicked and does nothing else. Its
 * body is the same as ApplyDialogDismissListener.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ApplyDialogCancelListener implements View.OnClickListener {
    final ApplyGrabActivity activity;

    ApplyDialogCancelListener(ApplyGrabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        {
            // prefixPopup must already exist when the click arrives, since it is used without a
            // null check.
            activity.prefixPopup.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
