/*
 * Listener that, on tap, reads the wrapped clip's url and calls openClipUrl on the activity
 * handler's navigator.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the wrapped clip's URL through the activity handler's navigator.
 */
@NBSInstrumented
class MoreClipUrlClickListener implements View.OnClickListener {

    final MoreActivity.MoreActivityHandler handler;
    final ClipMetaWrapper item;

    MoreClipUrlClickListener(MoreActivity.MoreActivityHandler moreActivityHandler, ClipMetaWrapper clipMetaWrapper) {
        this.handler = moreActivityHandler;
        this.item = clipMetaWrapper;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The fixed 200 and 201 equal those in ClipUrlClickListener, so both families open clip
        // urls with the same extra arguments.
        this.handler.navigator.openClipUrl(this.item.getMeta().getUrl(), 200, 201);
        NBSEventTraceEngine.onClickEventExit();
    }
}
