/*
 * Replays a page open that login had put off. On success it reopens the stored index and data
 * through the controller's open, which checks again whether that page is ready.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginFragment;

class PendingLoginCallback implements VipLoginFragment.LoginCallback {
	final NavPageController navPageController;
	final NavPageController.PendingAction action;

	PendingLoginCallback(NavPageController navPageController, NavPageController.PendingAction action) {
		this.navPageController = navPageController;
		this.action = action;
	}

	@Override
	public void onSuccess() {
		navPageController.open(action.type, action.data);
	}

}
