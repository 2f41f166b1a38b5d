/*
 * A click handler for a row's trade status button. It passes the post it was created with to the
 * fragment's onTradeStatusClick, wrapped in the trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SecondHandTradeClickListener implements View.OnClickListener {
    final ArticleBvo articleBvo;
    /**
     * The fragment is reached through the binder, so the listener keeps no fragment reference of
     * its own.
     */
    final SecondHandBinder binder;

    SecondHandTradeClickListener(SecondHandBinder secondHandBinder, ArticleBvo articleBvo) {
        this.binder = secondHandBinder;
        this.articleBvo = articleBvo;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.binder.fragment.onTradeStatusClick(this.articleBvo);
        NBSEventTraceEngine.onClickEventExit();
    }
}
