/*
 * Success handler for the close dialog opened by OrderPlacedVipClickListener. It records RESULT_OK
 * with the activity's result intent for the caller, then reloads the order.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.vip.OrderCloseDialog;

class OrderPlacedVipCallback implements OrderCloseDialog.OnCloseSuccessListener {
	final OrderPlacedVipClickListener vipClickListener;

	OrderPlacedVipCallback(OrderPlacedVipClickListener listener) {
		this.vipClickListener = listener;
	}

	@Override
	public void onCloseSuccess() {
		Intent intent = vipClickListener.activity.buildResultIntent();
		vipClickListener.activity.setResult(Activity.RESULT_OK, intent);
		vipClickListener.activity.reloadOrder();
	}
}
