/*
 * Click handler that keeps a MoreActivity.MoreActivityHandler and a ClipMetaWrapper. On a tap, the
 * wrapped ClipMeta is unwrapped and passed with true to the navigator's dispatchByRole. This is
 * bracketed by trace enter and exit calls, the same body as MetaCheckClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MetaToggleClickListener implements View.OnClickListener {
    final MoreActivity.MoreActivityHandler adapter;
    final ClipMetaWrapper item;

    MetaToggleClickListener(MoreActivity.MoreActivityHandler adapter, ClipMetaWrapper meta) {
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
