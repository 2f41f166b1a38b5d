/*
 * Click handler that holds a MoreActivity.MoreActivityHandler and one ClipMeta. Each tap hands
 * that clip to the handler navigator's openMyLikeFeed with true. The call sits between the NBS
 * trace engine's enter and exit calls, so the tap is recorded as one traced click.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipToggleClickListener implements View.OnClickListener {
    final MoreActivity.MoreActivityHandler adapter;
    final ClipMeta meta;

    ClipToggleClickListener(MoreActivity.MoreActivityHandler adapter, ClipMeta meta) {
        this.adapter = adapter;
        this.meta = meta;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        adapter.navigator.openMyLikeFeed(meta, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
