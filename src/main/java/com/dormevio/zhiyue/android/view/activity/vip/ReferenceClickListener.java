/*
 * Set on the reference area by the feed adapter when the first video has no mp4 address. Its click
 * only brackets the tap with the trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReferenceClickListener implements View.OnClickListener {
    final CommentFeedAdapter adapter;

    ReferenceClickListener(CommentFeedAdapter commentFeedAdapter) {
        this.adapter = commentFeedAdapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
