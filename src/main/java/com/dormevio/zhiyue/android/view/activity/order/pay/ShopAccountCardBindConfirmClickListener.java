/*
 * Confirm button handler for the card binding screen; each click hands all work to the screen's
 * submit method.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

class ShopAccountCardBindConfirmClickListener implements View.OnClickListener {

	final ShopAccountCardBindActivity activity;

	ShopAccountCardBindConfirmClickListener(
			ShopAccountCardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submit();
	}

}
