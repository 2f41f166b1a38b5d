/*
 * Dialog button handler tied to an OrderPayActivity. Its click only reports enter and exit to the
 * trace engine and changes no state in the activity it holds.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderPayDialogClickListener implements CommonDialogs.ViewClickListener {
    final OrderPayActivity activity;

    OrderPayDialogClickListener(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
