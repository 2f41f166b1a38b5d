/*
 * Serves as the retry action reached through DraftHandler. It asks the activity to restore the
 * form from the saved draft, matching what RetryClickListener does on the broadcast path, so both
 * depend on restoreFromSavedDraft.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HolderRetryClickListener implements CommonDialogs.ViewClickListener {
    final TougaoAutoSaveActivity.DraftHandler holder;

    HolderRetryClickListener(TougaoAutoSaveActivity.DraftHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        ((TougaoAutoSaveActivity)this.holder.activity).restoreFromSavedDraft();
        NBSEventTraceEngine.onClickEventExit();
    }
}
