/*
 * Dismisses the activity's uploading dialog when its view is tapped, reaching the activity through
 * a DraftHandler. uploadingDialog must already exist at click time, because the dismiss call does
 * not check it.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DialogDismissClickListener implements View.OnClickListener {
    final TougaoAutoSaveActivity.DraftHandler holder;

    DialogDismissClickListener(TougaoAutoSaveActivity.DraftHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        ((TougaoAutoSaveActivity)this.holder.activity).uploadingDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
