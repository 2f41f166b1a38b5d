/*
 * Replays messages queued in JPushBroadcastReceiver.messList before initialization ended.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.utils.ApplyManager;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

class JPushMessageCallback extends ApplyManager.SimpleApplyCallback {

	final JPushBroadcastReceiver receiver;

	JPushMessageCallback(JPushBroadcastReceiver jPushBroadcastReceiver) {
		receiver = jPushBroadcastReceiver;
	}

	@Override
	public void doEnd() {
		super.doEnd();
		Logger.d("JPushBroadcastReceiver", "JPush onMessage doEnd");
		for (String message : receiver.messList) {
			// Entries that StringUtils.isNotBlank rejects are skipped; every other entry goes to
			// dispatchMessage in queue order.
			if (StringUtils.isNotBlank(message)) {
				receiver.dispatchMessage(message);
			}
		}
		// The queue is emptied and messAppInitImp is unregistered so these messages are not
		// dispatched twice.
		receiver.messList.clear();
		ApplyManager.getInstance()
				.removeCallback(receiver.messAppInitImp);
	}

}
