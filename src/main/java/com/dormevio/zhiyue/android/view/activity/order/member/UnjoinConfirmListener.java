/*
 * Runs when leaving is confirmed. It builds an OrderItemLoader on the app model and calls
 * unjoinMember with the parent listener's item id, passing UnjoinResultCallback to receive
 * progress and the outcome.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;

import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UnjoinConfirmListener implements CommonDialogs.ViewClickListener {

	final UnjoinClickListener parent;

	UnjoinConfirmListener(UnjoinClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		new OrderItemLoader(parent.application.getModel()).unjoinMember(
				parent.itemId, new UnjoinResultCallback(this));
		NBSEventTraceEngine.onClickEventExit();
	}
}
