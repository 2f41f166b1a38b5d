/*
 * Click listener for search rows in the "more" adapter. It forwards the click to the navigator's
 * openSearch, with the tracer's enter and exit calls around it.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Bound to search rows; opens the search screen through the adapter's navigator.
 */
@NBSInstrumented
class SearchClickListener implements View.OnClickListener {
    final MoreNavView.MoreItemAdapter owner;

    SearchClickListener(MoreNavView.MoreItemAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The row carries no data, so every search row opens the same screen.
        owner.navigator.openSearch();
        NBSEventTraceEngine.onClickEventExit();
    }
}
