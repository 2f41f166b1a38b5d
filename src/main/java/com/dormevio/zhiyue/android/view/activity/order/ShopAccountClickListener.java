/*
 * Dialog button handler that starts an account-info load for the edited item. It hands the reply
 * to an AccountInfoCallback built around this listener, which sends it back to the edit screen
 * through listener.editActivity.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopAccountClickListener implements CommonDialogs.ViewClickListener {

	final RushPayClickListener listener;

	ShopAccountClickListener(RushPayClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The loader is built from the application's model, so the application context must be a
		// ZhiyueApplication or the cast throws.
		new OrderItemLoader(((ZhiyueApplication) listener.editActivity
				.getApplicationContext()).getModel()).loadAccountInfo(
				listener.editActivity.itemId, new AccountInfoCallback(this));
		NBSEventTraceEngine.onClickEventExit();
	}

}
