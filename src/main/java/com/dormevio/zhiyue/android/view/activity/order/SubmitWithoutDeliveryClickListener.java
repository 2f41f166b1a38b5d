/*
 * Dialog button handler that keeps the price, stock, promotion and time values taken when it was
 * built. On click it submits them through submitProduct with the current deadline and area texts
 * and a last argument of 0. Apart from that 0 it matches SubmitWithDeliveryClickListener, which
 * passes 1.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubmitWithoutDeliveryClickListener implements CommonDialogs.ViewClickListener {

	final OrderProductDetailEditActivity activity;

	final double price;

	final double marketPrice;

	final int stock;

	final int rushFlag;

	final double rushPrice;

	final int dayPercent;

	final int limit;

	final int dev;

	final String startTime;

	final String closeTime;

	final String groupNotice;

	/**
	 * Stores the arguments as given; rushPrice stays a double until onClick turns it into a
	 * string, e.g. 5 becomes "5.0".
	 */
	SubmitWithoutDeliveryClickListener(
			OrderProductDetailEditActivity activity, double price,
			double marketPrice, int stock, int rushFlag, double rushPrice,
			int dayPercent, int limit, int dev, String startTime,
			String closeTime, String groupNotice) {
		super();
		this.activity = activity;
		this.price = price;
		this.marketPrice = marketPrice;
		this.stock = stock;
		this.rushFlag = rushFlag;
		this.rushPrice = rushPrice;
		this.dayPercent = dayPercent;
		this.limit = limit;
		this.dev = dev;
		this.startTime = startTime;
		this.closeTime = closeTime;
		this.groupNotice = groupNotice;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// Deadline and area are read when clicked, not when built, so edits made after
		// construction are included; a deadline that is not an integer makes Integer.valueOf
		// throw.
		activity
				.submitProduct(activity.productId, activity.itemId, activity.draftManager.getImageInfos(),
						activity.productNameEdit.getText().toString(),
						activity.productDescEdit.getText().toString(), price,
						marketPrice, stock, rushFlag,
						String.valueOf(rushPrice), dayPercent, limit, dev,
						startTime, closeTime, groupNotice,
						Integer.valueOf((((TextView) activity
								.findViewById(R.id.text_delivery_deadline))
								.getText().toString())),
						((TextView) activity.findViewById(R.id.text_delivery_area))
								.getText().toString(), 0);
		NBSEventTraceEngine.onClickEventExit();
	}
}
