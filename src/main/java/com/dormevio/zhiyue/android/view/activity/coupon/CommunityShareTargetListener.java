/*
 * Receives the share target chosen in the community share dialog of the coupon QR-code screen and
 * starts vendor account binding for that target on the host activity. The shared content argument
 * is not used; only the vendor tag and three fixed integers are passed on.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.activity.community.CommunityActions;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;

class CommunityShareTargetListener implements CommunityActions.CommunityActionListener {
	final CouponCustomerInfoQrcodeActivity activity;

	CommunityShareTargetListener(CouponCustomerInfoQrcodeActivity activity) {
		this.activity = activity;
	}

	public void onShareSelected(ShareContent shareContent, String vendorTag) {
		Activity hostActivity = this.activity.getActivity();
		int[] arrayOfInt = new int[3];
		arrayOfInt[0] = 2;
		arrayOfInt[1] = 3;
		arrayOfInt[2] = 4;
		CommunityActions.startVendorBinding(hostActivity, vendorTag, arrayOfInt[0], arrayOfInt[1], arrayOfInt[2]);
	}
}
