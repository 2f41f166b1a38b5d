/*
 * Opens the rename screen for a result, passing the activity as caller, the current user's name
 * and the two integer arguments as given. The call is bracketed by the trace engine's enter and
 * exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RenameClickListener implements View.OnClickListener {
    final VipInfoActivityV2 activity;

    RenameClickListener(VipInfoActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VipInfoRenameActivity.startForResult(activity, activity.zhiyueModel.getUser()
                .getName(), 0, 1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
