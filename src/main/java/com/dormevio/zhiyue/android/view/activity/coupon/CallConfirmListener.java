/*
 * Confirm-button handler of the call dialog: it opens the dialer for the phone number and then
 * reports the call with the shop id through CallAction. It holds no data of its own and reads
 * phone, shopId and the activity through the CallClickListener that created it.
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
class CallConfirmListener implements CommonDialogs.ViewClickListener {

	final CallClickListener parentClick;

	CallConfirmListener(CallClickListener parentClick) {
		this.parentClick = parentClick;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Prefixing "tel:" turns a number such as 12345 into the URI tel:12345.
		ViewUtils.callNumber(parentClick.activity.getActivity(), "tel:"
				+ parentClick.phone);
		CallAction callAction = new CallAction(
				(ZhiyueApplication) parentClick.activity.getApplication());
		callAction.reportCall(parentClick.phone, parentClick.shopId,
				new CallActionCallback(this));
		NBSEventTraceEngine.onClickEventExit();
	}

}
