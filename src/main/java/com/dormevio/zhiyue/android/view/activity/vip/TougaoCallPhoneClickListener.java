/*
 * Tap handler on the bind-phone screen. It shows a text dialog titled with the call string and
 * showing the activity's servicePhone, with OK and cancel buttons. OK runs
 * CallConfirmClickListener with this listener as its owner, and cancel has no listener. The dialog
 * call sits inside the trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TougaoCallPhoneClickListener implements View.OnClickListener {
    final VipTougaoBindPhoneVerifyActivity activity;

    TougaoCallPhoneClickListener(VipTougaoBindPhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        CommonDialogs.showTextDialog(this.activity.getActivity(), this.activity.getActivity().getLayoutInflater(), this.activity.getString(R.string.call), this.activity.servicePhone, this.activity.getString(R.string.btn_ok), this.activity.getString(R.string.btn_cancel), true, new CallConfirmClickListener(this), null);
        NBSEventTraceEngine.onClickEventExit();
    }
}
