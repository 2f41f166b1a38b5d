/*
 * Listener bound to one activity handler and one wrapped clip; each tap sends the clip's meta to
 * dispatchByRole on the navigator, with true.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the wrapped clip's meta through the activity handler's navigator.
 */
@NBSInstrumented
class MoreClipMetaPrimaryClickListener implements View.OnClickListener {

    final MoreActivity.MoreActivityHandler handler;
    final ClipMetaWrapper item;

    MoreClipMetaPrimaryClickListener(MoreActivity.MoreActivityHandler moreActivityHandler, ClipMetaWrapper clipMetaWrapper) {
        this.handler = moreActivityHandler;
        this.item = clipMetaWrapper;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The wrapper is final and the meta is fetched from it on each tap, so a wrapper with a
        // null meta passes null on to dispatchByRole.
        this.handler.navigator.dispatchByRole(this.item.getMeta(), true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
