/*
 * On a tap on a replied row's ask action, shares that row's article through the list adapter.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Shares the question so that others can be asked to help.
 */
@NBSInstrumented
class AskClickListener implements View.OnClickListener {
    final HelpMyRepliedActivity.RepliedAdapter adapter;
    final MixFeedItemBvo item;

    AskClickListener(HelpMyRepliedActivity.RepliedAdapter adapter, MixFeedItemBvo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The item is fixed when the listener is built, so each row needs its own listener. The
        // article is taken from the item on every tap.
        adapter.shareArticle(item.getArticle());
        NBSEventTraceEngine.onClickEventExit();
    }
}
