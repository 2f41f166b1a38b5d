/*
 * Version of ClearCacheClickListener for the activity handler: each tap asks the activity
 * handler's navigator to clear the cache.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MoreClearCacheClickListener implements View.OnClickListener {

    final MoreActivity.MoreActivityHandler handler;

    MoreClearCacheClickListener(MoreActivity.MoreActivityHandler moreActivityHandler) {
        this.handler = moreActivityHandler;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // No confirmation or guard runs here, and repeated taps each call clearCache again.
        this.handler.navigator.clearCache();
        NBSEventTraceEngine.onClickEventExit();
    }
}
