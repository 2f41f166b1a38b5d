/*
 * OK handler for the unbind confirmation dialog. It starts the phone verification screen with
 * request code 5, reaching the card screen through the click listener that built the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountVerifyPhoneActivity;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UnbindConfirmListener implements CommonDialogs.ViewClickListener {
    final UnbindCardClickListener parent;

    UnbindConfirmListener(UnbindCardClickListener parentListener) {
        this.parent = parentListener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Code 5 differs from the code 2 used for the phone-button verification, so the two
        // results arrive under separate request codes.
        ShopAccountVerifyPhoneActivity.startForResult(this.parent.activity.getActivity(), 5);
        NBSEventTraceEngine.onClickEventExit();
    }
}
