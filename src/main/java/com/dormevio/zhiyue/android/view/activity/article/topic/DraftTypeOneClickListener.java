package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Toggles draft type 1. Clicking it while already selected switches to type 4.
 */
@NBSInstrumented
class DraftTypeOneClickListener implements View.OnClickListener {
    SubjectPostActivity activity;

    DraftTypeOneClickListener(SubjectPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (activity.shareType != 1) {
            activity.shareType = 1;
            activity.updateShareSelection();
        } else {
            activity.shareType = 4;
            activity.updateShareSelection();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
