/*
 * Search button handler for ServiceAroundActivity. It reads the current text of the activity's
 * search field and passes it to the activity's fragment through setFilterName, so the filter uses
 * whatever was typed at click time.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchClickListener implements View.OnClickListener {

    final ServiceAroundActivity activity;

    SearchClickListener( ServiceAroundActivity serviceAroundActivity) {
        activity = serviceAroundActivity;
    }

    @Override
    public void onClick( View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        activity.fragment.setFilterName(activity.searchEdit.getText().toString());
        NBSEventTraceEngine.onClickEventExit();
    }
}
