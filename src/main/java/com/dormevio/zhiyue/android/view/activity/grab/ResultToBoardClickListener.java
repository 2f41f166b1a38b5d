/*
 * Opens GrabBoardAllActivity from the result screen using an explicit intent that carries no
 * extras.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ResultToBoardClickListener implements View.OnClickListener{

    GrabResultActivity activity;

    ResultToBoardClickListener(GrabResultActivity a){
        activity = a;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The result activity serves as the context for both the intent and the start call.
        Intent intent = new Intent(activity, GrabBoardAllActivity.class);
        activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }

}
