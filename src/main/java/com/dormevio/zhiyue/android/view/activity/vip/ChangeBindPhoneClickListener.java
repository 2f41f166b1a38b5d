/*
 * Click handler that opens the change-bound-phone screen, passing the phone number captured at
 * construction; unlike the bind flow it uses a plain start with no request code.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 进入修改绑定的手机号界面
 *
 */
@NBSInstrumented
class ChangeBindPhoneClickListener implements View.OnClickListener{
    final VipInfoActivityV2 activity;
    /**
     * Captured once when the listener is built, so a later change to the shown number is not seen
     * by this listener.
     */
    final String phone;
    ChangeBindPhoneClickListener(VipInfoActivityV2 activity, String phone) {
        super();
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VipChangeBindPhoneActivity.start(this.activity.getActivity(), this.phone);
        NBSEventTraceEngine.onClickEventExit();
    }
}
