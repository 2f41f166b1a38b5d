/*
 * Sends the skill description input's current text to WhatICanDoActivity.saveSkillDesc when the
 * save view is clicked.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SkillDescSaveClickListener implements View.OnClickListener {
    final WhatICanDoActivity activity;

    SkillDescSaveClickListener(WhatICanDoActivity whatICanDoActivity) {
        this.activity = whatICanDoActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (this.activity.skillDescInput.getText() != null) {
            // The text is passed as it stands in the input, without trimming here.
            this.activity.saveSkillDesc(this.activity.skillDescInput.getText().toString());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
