/*
 * When the user picks a feed in the community picker, starts vendor binding for it. It uses
 * request codes 1, 2 and 3, which AppSquareSettingActivity.onActivityResult handles.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import com.dormevio.zhiyue.android.view.activity.community.CommunityActions;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;

class CommunityPickerCallback implements CommunityActions.CommunityActionListener {
	final AppSquareSettingActivity activity;

	CommunityPickerCallback(AppSquareSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShareSelected(ShareContent c, String selectedFeed) {
		CommunityActions.startVendorBinding(activity.getHostActivity(), selectedFeed, 1, 2, 3);
	}
}
