/*
 * Click handler that only shows the R.string.hint_not_bind message as a toast; it opens no screen
 * and changes no state.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 未绑定手机的点击事件
 *
 */
@NBSInstrumented
class NotBindClickListener implements View.OnClickListener {
    final VipInfoActivityV2 activity;
    NotBindClickListener(VipInfoActivityV2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // showToastRes takes a resource id, so the text comes from string resources.
        this.activity.showToastRes(R.string.hint_not_bind);
        NBSEventTraceEngine.onClickEventExit();
    }
}
