/*
 * Click handler for a wrapped clip. Each tap reads the clip's URL, id, name and template from its
 * ClipMeta and passes them to navigator.openSubject on the MoreActivity.MoreActivityHandler. The
 * call is bracketed by the trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenWebClipClickListener implements View.OnClickListener {
    final MoreActivity.MoreActivityHandler adapter;
    final ClipMetaWrapper item;

    OpenWebClipClickListener(MoreActivity.MoreActivityHandler adapter, ClipMetaWrapper meta) {
        this.adapter = adapter;
        this.item = meta;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        adapter.navigator.openSubject(item.getMeta().getUrl(), item.getMeta().getId(), item.getMeta().getName(), item.getMeta().getTemplate());
        NBSEventTraceEngine.onClickEventExit();
    }
}
