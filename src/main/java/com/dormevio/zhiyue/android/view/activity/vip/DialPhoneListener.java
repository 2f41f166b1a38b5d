/*
 * Confirm handler for the call-out dialog that builds a tel: URI from the number held by
 * CallOutClickListener and passes it, with the presenter's activity, to ViewUtils.callNumber.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DialPhoneListener implements CommonDialogs.ViewClickListener {
    final CallOutClickListener callOutListener;

    DialPhoneListener(CallOutClickListener callOutListener) {
        this.callOutListener = callOutListener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Prefixing the raw number forms the URI, e.g. "12345" becomes "tel:12345"; the number is
        // not reformatted, so spaces or dashes pass through as given.
        ViewUtils.callNumber(callOutListener.presenter.activity, "tel:"
                + callOutListener.phoneNumber);
        NBSEventTraceEngine.onClickEventExit();
    }

}
