/*
 * Dismisses the action menu's dialog when the view is tapped. The holder's dialog field is read at
 * click time, so it must already be set when the tap arrives.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissDialogClickListener implements View.OnClickListener {

    final TougaoPreviewActivity.ActionMenu holder;

    DismissDialogClickListener(TougaoPreviewActivity.ActionMenu holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        holder.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
