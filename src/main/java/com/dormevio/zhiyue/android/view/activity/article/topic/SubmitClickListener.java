/*
 * Forwards a tap to the activity's submitDraft, between the trace engine's enter and exit calls;
 * the listener keeps only the activity it was built with and holds no other state.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The header's send button posts the subject.
 */
@NBSInstrumented
class SubmitClickListener implements View.OnClickListener {
    final SubjectPostActivity activity;

    SubmitClickListener(SubjectPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.submitDraft();
        NBSEventTraceEngine.onClickEventExit();
    }
}
