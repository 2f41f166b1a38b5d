/*
 * Closes WhatICanDoActivity when the attached view is clicked.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WhatICanDoCloseClickListener implements View.OnClickListener {
    final WhatICanDoActivity activity;

    WhatICanDoCloseClickListener(WhatICanDoActivity whatICanDoActivity) {
        this.activity = whatICanDoActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // finish runs inside the click trace, between enter and exit.
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
