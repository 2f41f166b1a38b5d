/*
 * Click listener bound to one word of the HistoryAdapter; a click deletes that word from the
 * search history store and reloads the history list.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.database.table.SearchHistoryTableSql;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SquareSearchWordSaveClickListener implements View.OnClickListener {
    final SquareSearchActivity.HistoryAdapter adapter;
    final String word;

    SquareSearchWordSaveClickListener(SquareSearchActivity.HistoryAdapter adapter, String word) {
        this.adapter = adapter;
        this.word = word;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The row is matched by the word alone. The delete runs before refreshHistory, so the
        // reloaded list no longer shows the word.
        adapter.activity.searchHistoryStore.delete(new SearchHistoryTableSql(word));
        adapter.activity.refreshHistory();
        NBSEventTraceEngine.onClickEventExit();
    }
}
