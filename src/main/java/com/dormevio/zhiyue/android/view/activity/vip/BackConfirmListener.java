/*
 * Dialog button handler that, on confirm, brings back the phone-number form by calling
 * showPhoneInput on the presenter it reaches through the held back listener.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackConfirmListener implements
        CommonDialogs.ViewClickListener {
    final PhoneLoginBackClickListener backListener;

    BackConfirmListener(PhoneLoginBackClickListener backListener) {
        this.backListener = backListener;
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls bracket the handler body, so any new work belongs between
        // them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 重新显示手机页面
        backListener.presenter.showPhoneInput();
        NBSEventTraceEngine.onClickEventExit();
    }

}
