/*
 * When the locating dialog is cancelled, clears the callback on the activity's LocationHelper. It
 * expects lbsHelper to be set by then.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.content.DialogInterface;

class LocationCancelListener implements DialogInterface.OnCancelListener {

	final CouponCustomerDetailCheckActivity activity;

	LocationCancelListener(CouponCustomerDetailCheckActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.lbsHelper.clearCallback();
	}

}
