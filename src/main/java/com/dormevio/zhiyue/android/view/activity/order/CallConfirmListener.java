/*
 * Handles the confirm button of the call dialog that ShopCallClickListener opens. It passes the
 * owner phone as a tel: URI to ViewUtils.callNumber. Then, when the order info has meta and a
 * non-blank order id, it records the call through CallAction, and the CallCountCallback reads the
 * presenter and info back through this listener's clickParent.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CallConfirmListener implements CommonDialogs.ViewClickListener {

	final ShopCallClickListener clickParent;

	CallConfirmListener(ShopCallClickListener clickParent) {
		this.clickParent = clickParent;
	}

	@Override
	public void onClick(View v) {
		// Every return path calls onClickEventExit, so each enter call is paired with exactly one
		// exit.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// 打电话
		ViewUtils.callNumber(clickParent.presenter.activity, "tel:"
				+ clickParent.info.getOwnerPhone());
		// The number is dialed before these checks, so a missing meta or a blank order id only
		// skips recording, never the call itself.
		if (clickParent.info.getMeta() == null) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}

		// 调用接口
		if (StringUtils.isBlank(clickParent.info.getOrderId())) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		CallAction callAction = new CallAction(
				(ZhiyueApplication) clickParent.presenter.activity
						.getApplication());
		callAction.recordCall(clickParent.info.getOwnerPhone(),
				clickParent.info.getOrderId(),
				new CallCountCallback(CallConfirmListener.this));
		NBSEventTraceEngine.onClickEventExit();
	}
}
