/*
 * Holds a shop's item and display fields captured when the create popup was built, and hands them
 * to OrderProductDetailEditActivity.launchForShop on click, with the given activity as the context
 * the editor starts from.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the shop product editor from the create popup, passing the shop fields through unchanged,
 * then dismisses the popup.
 */
@NBSInstrumented
class CreateShopProductClickListener implements View.OnClickListener {

	/**
	 * dialog is the popup closed after the launch call; context is the activity passed to
	 * launchForShop.
	 */
	final ProductCreatePopupWindow dialog;
	final Activity context;
	final String itemId;
	final String shopImageId;
	final String shopName;
	final String shopSalesVolume;
	final String shopScore;
	/**
	 * All fields are fixed at construction, so a listener made before the shop data changes keeps
	 * the old values.
	 */
	final boolean shopCanPayOnline;
	final boolean shopCashPayEnable;

	CreateShopProductClickListener(ProductCreatePopupWindow dialog,
			Activity context, String itemId, String shopImageId,
			String shopName, String shopSalesVolume, String shopScore,
			boolean shopCanPayOnline, boolean shopCashPayEnable) {
		this.context = context;
		this.dialog = dialog;

		this.itemId = itemId;
		this.shopImageId = shopImageId;
		this.shopName = shopName;
		this.shopSalesVolume = shopSalesVolume;
		this.shopScore = shopScore;
		this.shopCanPayOnline = shopCanPayOnline;
		this.shopCashPayEnable = shopCashPayEnable;
	}

	@Override
	public void onClick(View v) {
		// This enter call pairs with the exit call at the end; an exception from launchForShop
		// skips both the dismiss and the exit.
		NBSEventTraceEngine.onClickEventEnter(v, this);

		// The null and the trailing false and 1 are fixed for this entry point; only the item and shop
		// fields come from the caller.
		OrderProductDetailEditActivity.launchForShop(context, null,
				itemId, shopImageId, shopName, shopSalesVolume, shopScore, shopCanPayOnline,
				shopCashPayEnable, false, 1);
		// Runs after the launch call, so the popup stays open until the editor has been started.
		dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
