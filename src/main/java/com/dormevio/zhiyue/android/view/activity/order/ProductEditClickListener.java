package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the shop edit screen for the product held by the popup's owner, then closes the popup.
 */
@NBSInstrumented
class ProductEditClickListener implements View.OnClickListener {
	final OrderProductActionDialog.ProductEditPopup dialog;

	ProductEditClickListener(OrderProductActionDialog.ProductEditPopup dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The null slot and true flag are passed as the shop variant expects; request code 1
		// identifies the result.
		OrderProductDetailEditActivity.launchForShop(dialog.owner.activity,
				null, dialog.owner.itemId, dialog.owner.productName, dialog.owner.productPrice,
				dialog.owner.productDesc, dialog.owner.productImages, dialog.owner.productCount,
				dialog.owner.productStatus, true, 1);
		// Dismissed after launching so the popup does not linger behind the edit screen.
		dialog.owner.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}

}
