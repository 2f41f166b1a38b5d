/*
 * Dialog button handler that only closes the card binding screen, so cancel ends the flow without
 * submitting anything.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

class ShopAccountCardBindCancelClickListener implements
		CommonDialogs.ViewClickListener {

	final ShopAccountCardBindActivity activity;

	ShopAccountCardBindCancelClickListener(
			ShopAccountCardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
