/*
 * Switches the board activity to the "do" tab on click by setting the shared type field, selecting
 * the tab's look and reloading data, in that order.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DoTabClickListener implements View.OnClickListener{

    GrabBoardAllActivity activity;

    DoTabClickListener(GrabBoardAllActivity act){
        activity = act;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The type is set first so that GrabWinBoardLoadTask and GrabBoardLoadCallback read "do"
        // when they next run.
        activity.type = "do";
        activity.selectDoTab();
        activity.initData();
        NBSEventTraceEngine.onClickEventExit();
    }

}
