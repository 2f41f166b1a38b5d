/*
 * Click handler for one clip: between the tracing engine's enter and exit calls, it asks the
 * adapter's navigator to open the user feed for the stored clip, passing true.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipClickListener implements View.OnClickListener {
    final MoreNavView.MoreItemAdapter adapter;
    final ClipMeta meta;
    ClipClickListener(MoreNavView.MoreItemAdapter adapter, ClipMeta meta) {
        this.adapter = adapter;
        this.meta = meta;
    }

    @Override
    public void onClick(View v) {
        // Enter and exit bracket the work so the tracing agent records this click as one event.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        adapter.navigator.openUserFeed(meta, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
