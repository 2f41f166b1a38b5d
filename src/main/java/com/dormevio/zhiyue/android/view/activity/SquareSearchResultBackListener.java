/*
 * Back button listener for the search results screen. It steps back one page in the result web
 * view when it can, and closes the screen otherwise.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SquareSearchResultBackListener implements View.OnClickListener {
    final SquareSearchResultActivity activity;

    SquareSearchResultBackListener(SquareSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // A null web view and an empty history both finish the activity. A new search clears the
        // history, so going back stays within the current search's pages.
        if (activity.webView == null || !activity.webView.canGoBack()) {
            activity.finish();
        } else {
            activity.webView.goBack();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
