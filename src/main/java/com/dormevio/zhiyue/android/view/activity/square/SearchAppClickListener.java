/*
 * Forwards a click on the search button to the activity's searchApp with the search box's current
 * text.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click handler for the search button: it runs a search with whatever text is currently in the
 * search box.
 */
@NBSInstrumented
class SearchAppClickListener implements View.OnClickListener {

	final AppSquareActivity activity;

	SearchAppClickListener(AppSquareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The NBS enter and exit calls bracket the handler, so the click trace spans the search
		// call.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The text is passed as typed, so an empty box still starts a search with an empty
		// keyword.
		activity.searchApp(activity.searchInput.getText().toString());
		NBSEventTraceEngine.onClickEventExit();
	}
}
