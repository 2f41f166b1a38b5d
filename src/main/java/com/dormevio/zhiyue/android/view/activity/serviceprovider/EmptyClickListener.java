/*
 * Dialog click handler bound to a collections activity. Its onClick only reports entry and exit to
 * the trace engine; it calls nothing on the activity and changes no state.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EmptyClickListener implements CommonDialogs.ViewClickListener {
    final  ServiceCollectionsActivity activity;

     EmptyClickListener( ServiceCollectionsActivity serviceCollectionsActivity) {
        activity = serviceCollectionsActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
