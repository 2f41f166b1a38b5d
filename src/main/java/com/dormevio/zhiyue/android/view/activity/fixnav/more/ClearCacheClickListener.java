package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Clears the app's caches, with no checks of its own.
 */
@NBSInstrumented
class ClearCacheClickListener implements View.OnClickListener {

    final MoreNavView.MoreItemAdapter handler;

    ClearCacheClickListener(MoreNavView.MoreItemAdapter moreActionHandler) {
        this.handler = moreActionHandler;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Kept between the trace calls so the clear shows up inside the traced event.
        ZhiyueApplication.clearCache();
        NBSEventTraceEngine.onClickEventExit();
    }
}
