/*
 * OK handler for the delete-failure dialog. It keeps the owning callback but only records click
 * entry and exit with the trace engine, taking no other action on the click.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteResultDialogOkListener implements CommonDialogs.ViewClickListener {
    final DeleteResultCallback parent;

    DeleteResultDialogOkListener(DeleteResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
