/*
 * Receives the outcome of the call report sent from the call confirmation dialog; handle leaves
 * both the exception and the returned message unused.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.CallAction;

class CalledActionMessageCallback implements CallAction.CallActionListener {
	final CalledActionDialogListener parent;
	CalledActionMessageCallback(CalledActionDialogListener parent) {
		this.parent = parent;
    }
	public void handle(Exception e, ActionMessage message) {

    }
}
