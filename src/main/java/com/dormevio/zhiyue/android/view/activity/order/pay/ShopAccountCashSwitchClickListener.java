/*
 * Click handler for the cash payment row. It asks an order item loader, built on the application's
 * model, to set cash payment for the screen's item to the opposite of its current state, and
 * ShopAccountCashSwitchCallback handles the reply.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

class ShopAccountCashSwitchClickListener implements View.OnClickListener {
	
	final ShopAccountPayModeActivity activity;

	ShopAccountCashSwitchClickListener(ShopAccountPayModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new OrderItemLoader(((ZhiyueApplication) activity.getApplication())
				.getModel()).switchCashPay(activity.itemId, !activity.cashPayEnabled,
				new ShopAccountCashSwitchCallback(this));
	}

}
