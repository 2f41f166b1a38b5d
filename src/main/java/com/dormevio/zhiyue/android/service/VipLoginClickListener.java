package com.dormevio.zhiyue.android.service;

import android.content.DialogInterface;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

/**
 * Dialog button listener that opens the VIP login screen from whichever activity the owner's push
 * notifier holds as current.
 */
class VipLoginClickListener implements DialogInterface.OnClickListener {
	final PushNotifier.PushDialogHandler owner;

	VipLoginClickListener(PushNotifier.PushDialogHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		VipLoginActivity.start(owner.pushNotifier.activityHolder.top());
	}

}
