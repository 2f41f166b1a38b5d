/*
 * Confirms contact deletion from the delete dialog. It returns RESULT_OK with a result built from
 * false and three empty strings instead of the form's text, then closes the contact editor.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

@NBSInstrumented
class ConfirmDeleteClickListener implements CommonDialogs.ViewClickListener {
    final DeleteContactClickListener parent;

    ConfirmDeleteClickListener(DeleteContactClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // setResult must come before finish, or the caller would not receive this result.
        this.parent.activity.setResult(Activity.RESULT_OK, this.parent.activity.buildResultIntent(Boolean.valueOf(false), "", "", ""));
        this.parent.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
