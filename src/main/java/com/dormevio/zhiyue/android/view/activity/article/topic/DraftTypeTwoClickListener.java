package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Toggles draft type 2. Clicking it while already selected switches to type 4.
 */
@NBSInstrumented
class DraftTypeTwoClickListener implements View.OnClickListener {
    SubjectPostActivity activity;

    DraftTypeTwoClickListener(SubjectPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (activity.shareType != 2) {
            activity.shareType = 2;
            activity.updateShareSelection();
        } else {
            activity.shareType = 4;
            activity.updateShareSelection();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
