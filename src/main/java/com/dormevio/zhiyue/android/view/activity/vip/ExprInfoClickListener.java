/*
 * Click handler that opens VipExprInfoActivity from the profile activity, with no request code and
 * no data passed.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 打开 VipExprInfoActivity 的点击监听
 *
 */
@NBSInstrumented
class ExprInfoClickListener implements View.OnClickListener {
    final VipInfoActivityV2 activity;
    ExprInfoClickListener(VipInfoActivityV2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // A plain start, so nothing comes back to the profile activity's result handling.
        VipExprInfoActivity.start(this.activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
