/*
 * Click handler that holds a MoreActivity.MoreActivityHandler and a ClipMetaWrapper. Each tap
 * unwraps the ClipMeta and has the handler's navigator dispatchByRole it with true. The call sits
 * inside the trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MetaCheckClickListener implements View.OnClickListener {
    final MoreActivity.MoreActivityHandler adapter;
    final ClipMetaWrapper item;

    MetaCheckClickListener(MoreActivity.MoreActivityHandler adapter, ClipMetaWrapper meta) {
        this.adapter = adapter;
        this.item = meta;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        adapter.navigator.dispatchByRole(item.getMeta(), true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
