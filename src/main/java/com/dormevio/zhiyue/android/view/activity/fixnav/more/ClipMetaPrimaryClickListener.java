/*
 * Listener wired to one wrapped clip that, on tap, forwards its meta to dispatchByRole on the
 * adapter's navigator with the flag true.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the wrapped clip's meta through the handler's navigator.
 */
@NBSInstrumented
class ClipMetaPrimaryClickListener implements View.OnClickListener {

    final MoreNavView.MoreItemAdapter handler;
    final ClipMetaWrapper item;

    ClipMetaPrimaryClickListener(MoreNavView.MoreItemAdapter moreActionHandler, ClipMetaWrapper clipMetaWrapper) {
        this.handler = moreActionHandler;
        this.item = clipMetaWrapper;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The meta is fetched from the wrapper at tap time, not at construction, and the wrapper's
        // meta field is final, so every tap dispatches the same clip.
        this.handler.navigator.dispatchByRole(this.item.getMeta(), true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
