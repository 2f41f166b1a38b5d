/*
 * Click handler that closes the product recommend activity it was built with. It keeps no other
 * state, so the same instance can serve every close control on that screen.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Closes the recommend screen when tapped; finish runs between the trace enter and exit calls.
 */
@NBSInstrumented
class RecommendFinishClickListener implements View.OnClickListener {
    final ProductRecommendActivity activity;

    RecommendFinishClickListener(ProductRecommendActivity productRecommendActivity) {
        this.activity = productRecommendActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
