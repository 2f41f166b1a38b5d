/*
 * Handles the edit choice in the product-create popup. It opens the shop product edit screen with
 * the shop fields the popup holds and then closes the popup.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductEditClickListener implements View.OnClickListener {
	final ProductCreatePopupWindow dialog;

	ProductEditClickListener(ProductCreatePopupWindow dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The values are read from the popup when the tap happens, so they must be set before the
		// popup is shown. The second argument is null, and true and 1 are passed last.
		OrderProductDetailEditActivity.launchForShop(dialog.activity,
				null, dialog.itemId, dialog.shopImageId, dialog.shopName,
				dialog.shopSalesVolume, dialog.shopScore, dialog.shopCanPayOnline,
				dialog.shopCashPayEnable, true, 1);
		// The popup is dismissed only after the launch call, so its fields are still readable
		// while the launch arguments are built.
		dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}

}
