/*
 * Click listener that asks the adapter's navigator to clear the cache; it holds no state beyond
 * the adapter reference.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClearCacheClickListener implements View.OnClickListener {

    final MoreNavView.MoreItemAdapter handler;

    ClearCacheClickListener(MoreNavView.MoreItemAdapter moreActionHandler) {
        this.handler = moreActionHandler;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The listener runs no confirmation or checks of its own, so clearCache runs on the first
        // tap.
        this.handler.navigator.clearCache();
        NBSEventTraceEngine.onClickEventExit();
    }
}
