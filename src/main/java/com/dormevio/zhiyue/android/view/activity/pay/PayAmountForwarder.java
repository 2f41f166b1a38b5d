/*
 * Relays amounts reported by the pay manager to the activity, which renders them only when they
 * are non-null.
 */
package com.dormevio.zhiyue.android.view.activity.pay;

import com.dormevio.zhiyue.android.feed.PayManager;

class PayAmountForwarder implements PayManager.AmountListener {

	final PayFrameActivity activity;

	PayAmountForwarder(PayFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPayAmount(PayManager.PayAmount amount) {
		activity.showPayAmounts(amount);
	}

}
