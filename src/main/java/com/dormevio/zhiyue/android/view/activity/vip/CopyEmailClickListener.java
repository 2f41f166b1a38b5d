/*
 * Click handler for a UserRegisterFragment view. It hands the fragment's activity, second SMS
 * number and smsContent to ViewUtils.sendSms, bracketed by the trace engine's enter and exit
 * calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CopyEmailClickListener  implements View.OnClickListener {
    /**
     * The fragment's fields are read when the click happens, not when the listener is built, so
     * current values are sent.
     */
    final UserRegisterFragment fragment;

    CopyEmailClickListener(UserRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ViewUtils.sendSms(fragment.getActivity(), fragment.secondSmsNumber, fragment.smsContent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
