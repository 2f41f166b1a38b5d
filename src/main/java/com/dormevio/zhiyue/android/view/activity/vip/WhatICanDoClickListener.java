/*
 * Click handler that opens WhatICanDoActivity for a result under the profile activity's
 * REQUEST_JOB code, passing the text captured at construction.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 我的技能编辑进入
 *
 */
@NBSInstrumented
class WhatICanDoClickListener implements View.OnClickListener {
    final VipInfoActivityV2 activity;
    /**
     * Fixed when the listener is built, so updated text only reaches the editor through a new
     * listener.
     */
    final String text;
    WhatICanDoClickListener(VipInfoActivityV2 activity, String text) {
        super();
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        WhatICanDoActivity.start(this.activity.getActivity(), this.activity.REQUEST_JOB, this.text);
        NBSEventTraceEngine.onClickEventExit();
    }
}
