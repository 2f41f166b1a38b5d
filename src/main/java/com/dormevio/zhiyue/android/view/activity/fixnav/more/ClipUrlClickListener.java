/*
 * Listener that reads the wrapped clip's url on tap and hands it to openClipUrl on the adapter's
 * navigator.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the clip's URL through the handler's navigator for one wrapped clip item.
 */
@NBSInstrumented
class ClipUrlClickListener implements View.OnClickListener {

    final MoreNavView.MoreItemAdapter handler;
    final ClipMetaWrapper item;

    ClipUrlClickListener(MoreNavView.MoreItemAdapter moreActionHandler, ClipMetaWrapper clipMetaWrapper) {
        this.handler = moreActionHandler;
        this.item = clipMetaWrapper;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The values 200 and 201 are fixed and match MoreClipUrlClickListener; only the url
        // changes per item, and it is read from the meta on each tap.
        this.handler.navigator.openClipUrl(this.item.getMeta().getUrl(), 200, 201);
        NBSEventTraceEngine.onClickEventExit();
    }
}
