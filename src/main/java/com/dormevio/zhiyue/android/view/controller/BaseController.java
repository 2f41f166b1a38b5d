/*
 * Routes badge counts from a broadcast to the ActivityController listeners grouped by typeId. The
 * constructor builds the filter and receiver for one ControllerType's action. register and
 * unregister attach them to the stored context, and any broadcast that arrives in between calls
 * set or clear for the matching group.
 */
package com.dormevio.zhiyue.android.view.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.List;

public class BaseController {

	// 广播
	IntentFilter intentFilter;
	BroadcastReceiver receiver;
	Context context;
	BadgeListenerMap listenerMap;
	ControllerKind.ControllerType badgeType;

	public BaseController(Context context, ControllerKind.ControllerType type) {
		this.context = context;
		this.badgeType = type;
		this.listenerMap = new BadgeListenerMap();

		intentFilter = new IntentFilter();
		String action = ControllerKind.buildBadgeAction(type);
		intentFilter.addAction(action);
		intentFilter.setPriority(1000);

		receiver = new BadgeUpdateReceiver(this, action);
	}

	/**
	 * Does nothing when no listener is registered under typeId; otherwise every listener in that
	 * group gets the same count.
	 */
	final void set(int count, String typeId) {
		if (listenerMap.hasListeners(typeId)) {
			List<ActivityController> list = listenerMap.getListeners(typeId);
			for (ActivityController ctrl : list) {
				ctrl.set(count);
			}
		}
	}

	final void clear(String typeId) {
		if (listenerMap.hasListeners(typeId)) {
			List<ActivityController> list = listenerMap.getListeners(typeId);
			for (ActivityController ctrl : list) {
				ctrl.clear();
			}
		}
	}

	public ControllerKind.ControllerType getBadgeType() {
		return badgeType;
	}

	/**
	 * Any exception from registration is dropped, so a failed call leaves the receiver
	 * unregistered without notice.
	 */
	public void register() {
		try {
			context.registerReceiver(receiver, intentFilter);
		} catch (Exception ignored) {
		}
	}

	/**
	 * Exceptions are dropped here too, so calling this before register, or twice in a row, shows
	 * no error.
	 */
	public void unregister() {
		try {
			context.unregisterReceiver(receiver);
		} catch (Exception ignored) {
		}
	}

	public void addListener(ActivityController listener, String categoryId) {
		listenerMap.add(categoryId, listener);
	}

	public void removeListener(ActivityController listener, String categoryId) {
		if (listenerMap.hasListeners(categoryId)) {
			listenerMap.getListeners(categoryId).remove(listener);
		}
	}

}
