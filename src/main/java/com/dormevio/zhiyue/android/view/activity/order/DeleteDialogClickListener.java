/*
 * Button handler for the message dialog that OrderDeleteCallback shows when the delete result is
 * neither 0 nor 1. It keeps that callback as its parent, and its click only reports enter and exit
 * to the trace engine.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteDialogClickListener implements CommonDialogs.ViewClickListener {
    final OrderDeleteCallback parent;

    DeleteDialogClickListener(OrderDeleteCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
