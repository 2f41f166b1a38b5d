/*
 * Click handler that opens the forgot-password screen for a result under the profile activity's
 * REQUEST_PASSWORD code.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 忘记密码点击
 *
 */
@NBSInstrumented
class ForgetPasswordClickListener implements View.OnClickListener{
    final VipInfoActivityV2 activity;
    ForgetPasswordClickListener(VipInfoActivityV2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The activity's REQUEST_PASSWORD field is the request code, so whatever result this
        // screen sets is matched against that code.
        VipForgetPasswordActivity.startForResult(this.activity.getActivity(), this.activity.REQUEST_PASSWORD);
        NBSEventTraceEngine.onClickEventExit();
    }
}
