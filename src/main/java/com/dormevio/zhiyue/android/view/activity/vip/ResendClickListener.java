/*
 * Resend button handler that asks the presenter to send a fresh verification code through
 * sendCode.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ResendClickListener implements View.OnClickListener {
    final PhoneLoginPresenter presenter;

    ResendClickListener(PhoneLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        final String myPhone = ZhiyueApplication.getInstance()
                .getToken();
        // The number comes from the presenter's stored phone field, not the live input text, and
        // the application token is passed as the type argument.
        presenter.sendCode(presenter.phone, myPhone);
        NBSEventTraceEngine.onClickEventExit();
    }

}
