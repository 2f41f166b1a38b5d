/*
 * When a share target is chosen, starts vendor binding for the chosen id from the coupon detail
 * activity. The ShareContent argument is not passed on.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import com.dormevio.zhiyue.android.view.activity.community.CommunityActions;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;

class CommunityActionListener implements CommunityActions.CommunityActionListener {

	final CouponCustomerDetailInfoActivity activity;

	CommunityActionListener(CouponCustomerDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShareSelected(ShareContent content, String id) {
		CommunityActions.startVendorBinding(activity.getActivity(),
				id, 1, 2, 3);
	}

}
