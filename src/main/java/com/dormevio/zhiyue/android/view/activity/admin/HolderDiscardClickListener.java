/*
 * Serves as the discard action for a failure dialog reached through DraftHandler. It has the
 * activity clean up its draft in the background, the same step DiscardClickListener takes on the
 * broadcast path, so a change to cleanDraftInBackground affects both.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HolderDiscardClickListener implements CommonDialogs.ViewClickListener {
    final TougaoAutoSaveActivity.DraftHandler holder;

    HolderDiscardClickListener(TougaoAutoSaveActivity.DraftHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        ((TougaoAutoSaveActivity)this.holder.activity).cleanDraftInBackground();
        NBSEventTraceEngine.onClickEventExit();
    }
}
