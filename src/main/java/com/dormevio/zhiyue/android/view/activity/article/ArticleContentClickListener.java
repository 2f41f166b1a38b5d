/*
 * Starts the grab share flow on the activity when the content view is tapped. The call is wrapped
 * in the trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleContentClickListener implements View.OnClickListener {
    final ArticleForumNewActivity activity;
    ArticleContentClickListener(ArticleForumNewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // All sharing logic lives in the activity; this listener only forwards the tap.
        activity.shareGrab();
        NBSEventTraceEngine.onClickEventExit();
    }
}
