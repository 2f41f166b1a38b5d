/*
 * Click handler for a UserRegisterFragment view. It gives ViewUtils.sendSms the fragment's
 * activity, first SMS number and smsContent, wrapped in the trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CopyPhoneClickListener  implements View.OnClickListener {
    /**
     * Nothing is copied at construction; the number and content come from the fragment on each
     * click.
     */
    final UserRegisterFragment fragment;

    CopyPhoneClickListener(UserRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ViewUtils.sendSms(fragment.getActivity(), fragment.firstSmsNumber, fragment.smsContent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
