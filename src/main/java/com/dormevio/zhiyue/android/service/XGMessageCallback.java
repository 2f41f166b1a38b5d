/*
 * Replays messages queued in XGPushBroadcastReceiver.messList during startup. On doEnd, each entry
 * that StringUtils.isNotBlank accepts goes back through handleMessage, which either hands it to
 * PushNotifier or queues it again, depending on activeCount. Then the list is cleared and
 * messAppInitImp is unregistered.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.utils.ApplyManager;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

class XGMessageCallback extends ApplyManager.SimpleApplyCallback {

	final XGPushBroadcastReceiver receiver;

	XGMessageCallback(XGPushBroadcastReceiver xgPushBroadcastReceiver) {
		receiver = xgPushBroadcastReceiver;
	}
	@Override
	public void doEnd() {
		super.doEnd();
		Logger.d("XGPushBroadcastReceiver", "XGPush onMessage doEnd");
		for (String message : receiver.messList) {
			if (StringUtils.isNotBlank(message)) {
				receiver.handleMessage(message);
			}
		}
		receiver.messList.clear();
		ApplyManager.getInstance().removeCallback(
				receiver.messAppInitImp);
	}

}
