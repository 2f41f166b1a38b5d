/*
 * Click listener for the post screen's link entry; it calls showLinkDialog with the value from the
 * activity's userSettings.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the link input dialog, prefilled with the last link the user entered.
 */
@NBSInstrumented
class LinkEntryClickListener implements View.OnClickListener {
    final SubjectPostActivity activity;

    LinkEntryClickListener(SubjectPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // getLastLink is read at each click, so a link saved after this listener was built is the
        // one offered.
        activity.showLinkDialog(activity.userSettings.getLastLink());
        NBSEventTraceEngine.onClickEventExit();
    }
}
