/*
 * Relays payment channels reported by the pay manager to the activity, which shows them in the
 * panel's selector with earlier entries cleared.
 */
package com.dormevio.zhiyue.android.view.activity.pay;

import com.dormevio.zhiyue.android.feed.PayManager;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;

import java.util.List;

class PayItemsForwarder implements PayManager.PayItemsListener {

	final PayFrameActivity activity;

	PayItemsForwarder(PayFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPayItems(List<AppPayItem> items) {
		activity.showPayItems(items);
	}

}
