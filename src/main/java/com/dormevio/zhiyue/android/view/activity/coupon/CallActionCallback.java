/*
 * Callback that CallConfirmListener passes to CallAction.reportCall after dialing. It keeps that
 * listener as parentClick, and handle receives the report's exception and message.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.CallAction;

class CallActionCallback implements CallAction.CallActionListener {

	final CallConfirmListener parentClick;

	CallActionCallback(CallConfirmListener parentClick) {
		this.parentClick = parentClick;
	}

	@Override
	public void handle(Exception e, ActionMessage actionMessage) {
	}

}
