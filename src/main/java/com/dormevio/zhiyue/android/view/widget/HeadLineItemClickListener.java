/*
 * Click handler for one headline page: it passes the page's card atom and position, both captured
 * when the page was built, to the headline view's listener, between the trace engine's enter and
 * exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
 class HeadLineItemClickListener implements View.OnClickListener {
    final HeadLineView.HeadLinePagerAdapter adapter;
    final CardMetaAtom atom;
    final int position;

    HeadLineItemClickListener(HeadLineView.HeadLinePagerAdapter adapter, CardMetaAtom atom, int position) {
        this.adapter = adapter;
        this.atom = atom;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The position is the adapter index at the time the page was instantiated.
        adapter.headLineView.listener.onItemClick(atom, position);
        NBSEventTraceEngine.onClickEventExit();

    }
}
