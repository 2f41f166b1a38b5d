/*
 * Click listener for a share-type option on the post screen; it writes shareType on the activity
 * and calls updateShareSelection in both branches, so the selection views follow the new value.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Toggles draft type 3. Clicking it while already selected switches to type 4.
 */
@NBSInstrumented
class DraftTypeThreeClickListener implements View.OnClickListener {
    SubjectPostActivity activity;

    DraftTypeThreeClickListener(SubjectPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Any value other than 3, such as 1 or 4, becomes 3; only 3 itself becomes 4.
        if (activity.shareType != 3) {
            activity.shareType = 3;
            activity.updateShareSelection();
        } else {
            activity.shareType = 4;
            activity.updateShareSelection();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
