/*
 * Starts a new region search when the dialog's search view is tapped. The adapter and scope are
 * read from the dialog at tap time, so they belong to its latest show. The call sits inside the
 * tracing hooks.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchClickListener implements View.OnClickListener {
    final RegionSearchDialog owner;
    final EditText text;

    SearchClickListener(RegionSearchDialog owner, EditText text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.search(text, owner.searchScope, owner.listAdapter, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
