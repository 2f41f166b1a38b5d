/*
 * Runs when the cancel confirmation is accepted. It opens the holder's progress dialog and then
 * sends the update for the stored order id. CancelOrderCallback is passed along, and it later
 * hides the progress bar and dismisses that dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelOrderDialogListener implements CommonDialogs.ViewClickListener {
	final CancelOrderClickListener parent;
	final String orderId;

	CancelOrderDialogListener(CancelOrderClickListener parent, String orderId) {
		this.parent = parent;
		this.orderId = orderId;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The dialog must be opened before the request, because CancelOrderCallback dismisses
		// whatever adapter.dialog holds when the reply arrives.
		parent.adapter.showDialog(R.string.order_cancle_dialog_title);
		// The order id is sent with two empty strings.
		parent.adapter.owner.orderListLoader.updateOrder(orderId, "", "", new CancelOrderCallback(this));
		NBSEventTraceEngine.onClickEventExit();
	}

}
