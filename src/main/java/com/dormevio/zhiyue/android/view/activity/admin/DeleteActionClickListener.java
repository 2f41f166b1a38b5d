/*
 * Closes the adapter's action menu when the bound view is tapped, bracketed by click tracing
 * calls.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteActionClickListener implements View.OnClickListener {

    /**
     * The adapter is kept only to reach its actionMenu at click time.
     */
    final TougaoPreviewActivity.ActionAdapter holder;

    DeleteActionClickListener(TougaoPreviewActivity.ActionAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        holder.actionMenu.dismissMenu();
        NBSEventTraceEngine.onClickEventExit();
    }
}
