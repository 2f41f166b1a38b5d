/*
 * Receives badge broadcasts for one action and hands each one to its owning controller, which
 * updates the listeners registered under the broadcast's typeId.
 */
package com.dormevio.zhiyue.android.view.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 根据广播更新控制器
 */
class BadgeUpdateReceiver extends BroadcastReceiver {

	final BaseController owner;
	final String action;

	BadgeUpdateReceiver(BaseController owner, String action) {
		this.owner = owner;
		this.action = action;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(action)) {
			String typeId = ControllerKind.getBadgeTypeId(intent);
			int count = ControllerKind.getBadgeCount(intent);

			// A missing count extra reads as 0, so a zero, negative or absent count clears the
			// badge.
			if (count > 0) {
				owner.set(count, typeId);
			} else {
				owner.clear(typeId);
			}
		}
	}

}
