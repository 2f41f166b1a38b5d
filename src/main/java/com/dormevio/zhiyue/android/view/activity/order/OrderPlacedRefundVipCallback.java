/*
 * After the close dialog reports success, this sets the detail activity's result to RESULT_OK with
 * the intent from buildResultIntent. It then reloads the order on the same screen.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.vip.OrderCloseDialog;

class OrderPlacedRefundVipCallback implements OrderCloseDialog.OnCloseSuccessListener {
	final OrderPlacedRefundClickListener refundClickListener;

	OrderPlacedRefundVipCallback(OrderPlacedRefundClickListener listener) {
		this.refundClickListener = listener;
	}

	@Override
	public void onCloseSuccess() {
		Intent intent = refundClickListener.activity.buildResultIntent();
		refundClickListener.activity.setResult(Activity.RESULT_OK, intent);
		refundClickListener.activity.reloadOrder();
	}
}
