/*
 * Refreshes the order list after the order-close dialog reports a successful close.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.activity.vip.OrderCloseDialog;

class VipDialogCallback implements OrderCloseDialog.OnCloseSuccessListener {
	final VipDialogClickListener parent;

	VipDialogCallback(VipDialogClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onCloseSuccess() {
		// The changed count is raised before the reload, matching the success path of the other
		// order callbacks.
		parent.adapter.owner.changedCount++;
		parent.adapter.owner.loadOrders();
	}
}
