package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Toggles draft type 0. Clicking it while already selected switches to type 4, so a second click
 * does not leave 0 selected.
 */
@NBSInstrumented
class DraftTypeZeroClickListener implements View.OnClickListener {
    SubjectPostActivity activity;

    DraftTypeZeroClickListener(SubjectPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (activity.shareType != 0) {
            activity.shareType = 0;
            activity.updateShareSelection();
        } else {
            activity.shareType = 4;
            activity.updateShareSelection();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
