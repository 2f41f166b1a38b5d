/*
 * Click listener for one wrapped clip that opens it as an item through the activity handler's
 * navigator.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MoreItemClickListener implements View.OnClickListener {

    final MoreActivity.MoreActivityHandler handler;
    final ClipMetaWrapper item;

    MoreItemClickListener(MoreActivity.MoreActivityHandler moreActivityHandler, ClipMetaWrapper clipMetaWrapper) {
        this.handler = moreActivityHandler;
        this.item = clipMetaWrapper;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The meta's item id is used here, not the plain id the link listeners pass, together with
        // its name; both are read at tap time.
        this.handler.navigator.openItem(
                this.item.getMeta().getItemId(),
                this.item.getMeta().getName()
        );
        NBSEventTraceEngine.onClickEventExit();
    }
}
