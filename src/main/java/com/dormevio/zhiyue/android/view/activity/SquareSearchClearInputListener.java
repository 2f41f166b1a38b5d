/*
 * Clear button listener for the search box on the search results screen. A click empties the
 * EditText the listener was built with, between the trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SquareSearchClearInputListener implements View.OnClickListener {
    final SquareSearchResultActivity activity;
    final EditText searchEditText;

    SquareSearchClearInputListener(SquareSearchResultActivity activity, EditText searchEditText) {
        this.activity = activity;
        this.searchEditText = searchEditText;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the text is cleared; the web view and the results it has loaded stay as they are.
        this.searchEditText.setText("");
        NBSEventTraceEngine.onClickEventExit();
    }
}
