/*
 * Click handler for the cancel button of NetworkTipDialog. It only dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NetworkTipCancelListener implements View.OnClickListener {

    final NetworkTipDialog dialog;

    NetworkTipCancelListener(NetworkTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls bracket the handler body, so every path through onClick
        // must reach the exit call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
