/*
 * Wraps another click listener in the trace enter and exit calls and passes the click through
 * unchanged.
 */
package com.dormevio.zhiyue.android.view.activity.card;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ForwardingClickListener implements View.OnClickListener {
    final ArticleBindingHost adapter;
    final View.OnClickListener delegate;

    ForwardingClickListener(ArticleBindingHost adapter, View.OnClickListener listener) {
        this.adapter = adapter;
        this.delegate = listener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A null delegate makes the click a traced no-op instead of throwing.
        if (delegate != null) {
            delegate.onClick(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
