/*
 * Click listener bound to one row of the HistoryAdapter; a click searches again for the keyword
 * stored in that row.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SquareSearchKeywordClickListener implements View.OnClickListener {
    final SquareSearchActivity.HistoryAdapter adapter;
    final String keyword;

    SquareSearchKeywordClickListener(SquareSearchActivity.HistoryAdapter adapter, String keyword) {
        this.adapter = adapter;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The search goes through the activity held by the adapter, not through a reference kept
        // in this listener.
        adapter.activity.search(keyword);
        NBSEventTraceEngine.onClickEventExit();
    }
}
