/*
 * Click handler that holds a MoreActivity.MoreActivityHandler and one ClipMeta, fixed at
 * construction. Each tap passes that clip to the handler navigator's openUserArticles with true.
 * The call sits between the NBS trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipRemoveClickListener implements View.OnClickListener {
    final MoreActivity.MoreActivityHandler adapter;
    final ClipMeta meta;

    ClipRemoveClickListener(MoreActivity.MoreActivityHandler adapter, ClipMeta meta) {
        this.adapter = adapter;
        this.meta = meta;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The navigator is read through the handler on every tap, not stored here.
        adapter.navigator.openUserArticles(meta, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
