/*
 * Mirror of DoTabClickListener for the "win" tab: on click it sets the activity's type, selects
 * the win tab and reloads data, in that order.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WinTabClickListener implements View.OnClickListener{

    GrabBoardAllActivity activity;

    WinTabClickListener(GrabBoardAllActivity act){
        activity = act;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The type is set first so that GrabWinBoardLoadTask and GrabBoardLoadCallback read "win"
        // when they next run.
        activity.type = "win";
        activity.selectWinTab();
        activity.initData();
        NBSEventTraceEngine.onClickEventExit();
    }

}
