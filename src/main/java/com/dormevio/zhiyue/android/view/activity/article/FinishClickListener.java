/*
 * Finishes the given SelectPublishActivity when the bound view is clicked. The finish call is
 * wrapped in NBS trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FinishClickListener implements View.OnClickListener {

    final SelectPublishActivity activity;

    FinishClickListener(SelectPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }

}
