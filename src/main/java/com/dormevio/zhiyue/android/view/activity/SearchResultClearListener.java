/*
 * Click handler that empties the search input by setting its text to an empty string, between the
 * NBSEventTraceEngine enter and exit calls; it does not start a new search.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchResultClearListener implements View.OnClickListener {
    final SearchResultActivity searchActivity;

    SearchResultClearListener(SearchResultActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        searchActivity.searchInput.setText("");
        NBSEventTraceEngine.onClickEventExit();
    }
}
