/*
 * Handles taps on the search history list: a non-empty tapped word is saved again with the current
 * time, opened as a search result, and the search activity is finished. Blank entries do nothing
 * except close the trace.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.database.table.SearchHistoryItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final ServiceSearchActivity activity;

    SearchItemClickListener(ServiceSearchActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Trimming before the empty check means an entry of only spaces counts as empty and is
        // ignored.
        String keyword = this.activity.historyAdapter.getWordAt(position).trim();
        if (TextUtils.isEmpty(keyword)) {
            NBSEventTraceEngine.onItemClickExit();
        } else {
            this.activity.historyStore.save(new SearchHistoryItem(keyword, System.currentTimeMillis() + ""));
            this.activity.openSearchResult(keyword);
            this.activity.finish();
            NBSEventTraceEngine.onItemClickExit();
        }
    }
}
