/*
 * Dialog click handler that dials the activity's service phone number, reached through the
 * activity reference held by the owning TougaoCallPhoneClickListener. The NBSEventTraceEngine
 * enter and exit calls bracket the handler for click tracing.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CallConfirmClickListener implements CommonDialogs.ViewClickListener {
    final TougaoCallPhoneClickListener parentListener;

    CallConfirmClickListener(TougaoCallPhoneClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Appending an empty string converts servicePhone to its string form before it is passed
        // to the dialer.
        ViewUtils.callPhone(this.parentListener.activity.getActivity(), this.parentListener.activity.servicePhone + "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
