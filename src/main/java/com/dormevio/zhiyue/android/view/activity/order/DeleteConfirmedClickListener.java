/*
 * Runs when the delete-confirmation dialog is accepted, reaching the activity and the item through
 * the parent listener that opened the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteConfirmedClickListener implements CommonDialogs.ViewClickListener {
    final DeleteConfirmClickListener parent;

    DeleteConfirmedClickListener(DeleteConfirmClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The change code is the string "0", which String.valueOf(0) yields; how that code is
        // handled is decided inside applyOrderChange.
        parent.activity.applyOrderChange(parent.item, String.valueOf(0));
        NBSEventTraceEngine.onClickEventExit();
    }
}
