/*
 * Click listener that reveals versionText by making it visible. The change is wrapped in
 * NBSEventTraceEngine enter and exit calls so that the click is traced.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VersionClickListener implements View.OnClickListener {
    final AboutActivity aboutActivity;
    final TextView versionText;

    VersionClickListener(AboutActivity aboutActivity, TextView versionText) {
        this.aboutActivity = aboutActivity;
        this.versionText = versionText;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only visibility changes: the text keeps whatever content it already had, and repeat
        // clicks have no further effect.
        versionText.setVisibility(View.VISIBLE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
