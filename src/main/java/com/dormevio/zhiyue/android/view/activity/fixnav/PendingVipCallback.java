/*
 * Acts as the VIP profile page's success listener. On success it opens the login slot with a
 * PendingAction for the stored index and data, so that a later login reopens that page, and then
 * logs a ME tracking event.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource;
import com.dormevio.zhiyue.android.view.activity.vip.VipProfileFragment;

class PendingVipCallback implements VipProfileFragment.VipSuccessCallback {
	final NavPageController navPageController;
	final int type;
	final Object data;

	PendingVipCallback(NavPageController navPageController, int type, Object data) {
		this.navPageController = navPageController;
		this.type = type;
		this.data = data;
	}

	@Override
	public void onSuccess() {
		// PendingAction is an inner class, so it must be created through the controller instance.
		navPageController.open(5, navPageController.new PendingAction(type, data));
		EventTracker.track(ActionSource.build(ActionSource.ActionSourceType.ME, ""));
	}

}
