/*
 * Click handler that reruns the search. It puts the result list into its loading state and starts
 * a new SearchTask with the activity's current query q, inside the NBSEventTraceEngine click enter
 * and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.os.AsyncTask;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchResultSearchListener implements View.OnClickListener {
	final SearchResultActivity searchActivity;

	SearchResultSearchListener(SearchResultActivity searchActivity) {
		this.searchActivity = searchActivity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		searchActivity.resultListView.setLoadingData();
		SearchResultActivity.SearchTask task = searchActivity.new SearchTask();
		String[] params = {searchActivity.q};
		// AsyncTask instances go through NBSAsyncTaskInstrumentation.execute; other types call
		// execute directly.
		if (!(task instanceof AsyncTask)) {
			task.execute(params);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
