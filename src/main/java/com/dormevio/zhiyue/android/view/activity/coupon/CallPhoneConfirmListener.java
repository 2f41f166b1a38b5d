/*
 * Confirm handler for a call prompt: once the user agrees it dials the phone number held by the
 * CallPhoneClickListener that opened the dialog, then reports the call with that listener's coupon
 * code. All data is read from the owner at click time.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CallPhoneConfirmListener implements CommonDialogs.ViewClickListener {
    /**
     * The owner supplies the activity, phone and couponCode; they are read on click, so values set
     * after construction are the ones used.
     */
    final CallPhoneClickListener owner;

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Dials "tel:" plus the number, for example "tel:12345", then reports the number and
        // coupon code.
        ViewUtils.callNumber(owner.activity.getActivity(), (new StringBuilder()).append("tel:").append(owner.phone).toString());
        // Dialing is started before the report, so the call goes ahead whatever the report
        // returns; CallResultListener gets the result and is handed this listener.
        new CallAction((ZhiyueApplication)owner.activity.getApplication()).reportCall(owner.phone, owner.couponCode, new CallResultListener(this));
        NBSEventTraceEngine.onClickEventExit();
    }

    CallPhoneConfirmListener(CallPhoneClickListener owner) {
        this.owner = owner;
    }
}
