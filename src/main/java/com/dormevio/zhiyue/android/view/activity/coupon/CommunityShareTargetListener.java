package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.activity.community.CommunityActions;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;

/**
 * After a share target is picked, this starts a share with the fixed options 2, 3 and 4.
 */
class CommunityShareTargetListener implements CommunityActions.CommunityActionListener {
	final CouponCustomerInfoQrcodeActivity activity;

	CommunityShareTargetListener(CouponCustomerInfoQrcodeActivity paramCouponCustomerInfoQrcodeActivity) {
		this.activity = paramCouponCustomerInfoQrcodeActivity;
	}

	public void onShareSelected(ShareContent paramShareContent, String paramString) {
		Activity localActivity = this.activity.getActivity();
		int[] arrayOfInt = new int[3];
		arrayOfInt[0] = 2;
		arrayOfInt[1] = 3;
		arrayOfInt[2] = 4;
		// The ShareContent argument is not used; only the target string is passed on.
		CommunityActions.startVendorBinding(localActivity, paramString, arrayOfInt[0], arrayOfInt[1], arrayOfInt[2]);
	}
}
