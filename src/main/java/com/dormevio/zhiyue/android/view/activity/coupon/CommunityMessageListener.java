/*
 * When a share target is chosen, starts vendor binding for the chosen community from the coupon
 * detail activity, passing the fixed values 11, 12 and 13.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import com.dormevio.zhiyue.android.view.activity.community.CommunityActions;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;

class CommunityMessageListener implements CommunityActions.CommunityActionListener {

	final CouponCustomerDetailCheckActivity activity;
	
	CommunityMessageListener(CouponCustomerDetailCheckActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onShareSelected(ShareContent shareContent, String communityId) {
		CommunityActions.startVendorBinding(activity.getActivity(), communityId, 
				11, 
				12, 
				13);
	}
}
