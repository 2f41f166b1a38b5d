/*
 * Listener for the result of a CallAction, which receives an exception and an ActionMessage. It
 * keeps a reference to the CallPhoneConfirmListener that created it.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.CallAction;

class CallResultListener implements CallAction.CallActionListener {
    final CallPhoneConfirmListener owner;

    @Override
    public void handle(Exception exception, ActionMessage actionMessage) {
    }

    CallResultListener(CallPhoneConfirmListener owner) {
        this.owner = owner;
    }
}
