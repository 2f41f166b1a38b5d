/*
 * Listener for the activity handler that passes the wrapped clip's meta to dispatchByRole on tap.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MoreClipMetaActionClickListener implements View.OnClickListener {

    final MoreActivity.MoreActivityHandler handler;
    final ClipMetaWrapper item;

    MoreClipMetaActionClickListener(MoreActivity.MoreActivityHandler moreActivityHandler, ClipMetaWrapper clipMetaWrapper) {
        this.handler = moreActivityHandler;
        this.item = clipMetaWrapper;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // This is the same call with the same true flag as MoreClipMetaPrimaryClickListener and
        // the two adapter listeners, so all four make an identical dispatch request.
        this.handler.navigator.dispatchByRole(this.item.getMeta(), true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
