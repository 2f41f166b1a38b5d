/*
 * Timeout posted by LocationCallback. If the dialog is still showing, no fix has arrived, so the
 * task closes the dialog, drops the location callback and reports failure.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import com.dormevio.zhiyue.android.R;

class LocationTimeoutTask implements Runnable {

	final LocationCallback owner;

	LocationTimeoutTask(LocationCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		if (owner.dialog != null && owner.dialog.isShowing()) {
			owner.dialog.dismiss();
			//清除定位监听器
			owner.activity.lbsHelper.clearCallback();
			owner.activity.showToast(R.string.coupon_location_failed);
		}
	}
}
