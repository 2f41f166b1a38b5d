/*
 * Click handler that opens the phone-binding screen for a result under the profile activity's
 * REQUEST_PHONE request code.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 进入绑定手机号界面
 *
 */
@NBSInstrumented
class BindPhoneClickListener implements View.OnClickListener{
    final VipInfoActivityV2 activity;
    BindPhoneClickListener(VipInfoActivityV2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit trace calls bracket the click work and must stay paired, with the
        // exit after the last action.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VipBindPhoneActivity.startForResult(this.activity.getActivity(), this.activity.REQUEST_PHONE, "", "bind");
        NBSEventTraceEngine.onClickEventExit();
    }
}
