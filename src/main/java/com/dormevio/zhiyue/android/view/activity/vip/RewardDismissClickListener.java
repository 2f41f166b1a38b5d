/*
 * Closes the owning RewardDialog when its dismiss view is tapped, with the click wrapped in the
 * tracing engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RewardDismissClickListener  implements View.OnClickListener {
    final RewardDialog owner;

    RewardDismissClickListener(RewardDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Nothing else changes on this path.
        owner.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
