/*
 * Click listener bound to one keyword row of the HotKeyAdapter; a click starts a search for that
 * keyword on the adapter's activity.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SquareSearchHistoryClickListener implements View.OnClickListener {
    final SquareSearchActivity.HotKeyAdapter adapter;
    final String keyword;

    SquareSearchHistoryClickListener(SquareSearchActivity.HotKeyAdapter adapter, String keyword) {
        this.adapter = adapter;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The keyword is fixed when the listener is built, so a row that shows a different word
        // needs a new listener.
        adapter.activity.search(keyword);
        NBSEventTraceEngine.onClickEventExit();
    }
}
