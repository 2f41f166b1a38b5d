/*
 * Counterpart of AboutClickListener for MoreActivityHandler: a tap opens the about screen through
 * that handler's navigator.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MoreAboutClickListener implements View.OnClickListener {

    final MoreActivity.MoreActivityHandler handler;

    MoreAboutClickListener(MoreActivity.MoreActivityHandler moreActivityHandler) {
        this.handler = moreActivityHandler;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The navigator is read from the handler on each tap rather than captured in the
        // constructor.
        this.handler.navigator.openAbout();
        NBSEventTraceEngine.onClickEventExit();
    }
}
