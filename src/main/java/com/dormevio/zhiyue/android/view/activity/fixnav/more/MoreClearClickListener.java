/*
 * Click listener that asks the activity handler's navigator to open the chat group, the same call
 * ClearClickListener makes through the adapter.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MoreClearClickListener implements View.OnClickListener {

    /**
     * This handler is used only for its navigator, and the listener keeps no other state.
     */
    final MoreActivity.MoreActivityHandler handler;

    MoreClearClickListener(MoreActivity.MoreActivityHandler moreActivityHandler) {
        this.handler = moreActivityHandler;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // openChattingGroup reads the chat title from the app's clips, so no title is passed.
        this.handler.navigator.openChattingGroup(null);
        NBSEventTraceEngine.onClickEventExit();
    }
}
