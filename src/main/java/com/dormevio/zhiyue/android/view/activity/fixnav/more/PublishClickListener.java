/*
 * Click listener for publish rows in the "more" adapter. It opens the draft editor through the
 * adapter's navigator, with the call inside the click-trace bracket.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Bound to publish rows; opens the article draft editor after login.
 */
@NBSInstrumented
class PublishClickListener implements View.OnClickListener {
    final MoreNavView.MoreItemAdapter owner;

    PublishClickListener(MoreNavView.MoreItemAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The row carries no data, so every publish row opens the same editor.
        owner.navigator.openDraftEditor();
        NBSEventTraceEngine.onClickEventExit();
    }
}
