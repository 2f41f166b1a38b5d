/*
 * Click handler that dismisses the red packet task dialog it was built with, between the trace
 * engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RedPackageDismissListener implements View.OnClickListener {
    final RedPackageTaskDialog dialog;

    RedPackageDismissListener(RedPackageTaskDialog redPackageTaskDialog) {
        this.dialog = redPackageTaskDialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
