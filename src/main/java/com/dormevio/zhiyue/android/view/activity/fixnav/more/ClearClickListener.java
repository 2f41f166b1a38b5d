package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the chat list from the chat row; openChattingGroup takes the title from the app's clips.
 */
@NBSInstrumented
class ClearClickListener implements View.OnClickListener {

    final MoreNavView.MoreItemAdapter handler;

    ClearClickListener(MoreNavView.MoreItemAdapter moreActionHandler) {
        this.handler = moreActionHandler;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // openChattingGroup reads the chat title from the app's clips, so no title is passed.
        this.handler.navigator.openChattingGroup(null);
        NBSEventTraceEngine.onClickEventExit();
    }
}
