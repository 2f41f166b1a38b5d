/*
 * Click listener that opens the about screen through the navigator of the MoreItemAdapter it was
 * built with.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AboutClickListener implements View.OnClickListener {

    final MoreNavView.MoreItemAdapter handler;

    AboutClickListener(MoreNavView.MoreItemAdapter moreActionHandler) {
        this.handler = moreActionHandler;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The navigator is looked up on every tap, so the adapter must hold one by the time a
        // click arrives.
        this.handler.navigator.openAbout();
        NBSEventTraceEngine.onClickEventExit();
    }
}
