/*
 * Replays messages that BaiduMessageBroadcastReceiver queued in messList before initialization
 * ended, passing each non-null entry's context, message and custom content back to onMessage.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.utils.ApplyManager;
import com.dormevio.zhiyue.android.utils.Logger;

class BaiduMessageCallback extends ApplyManager.SimpleApplyCallback {

	final BaiduMessageBroadcastReceiver receiver;

	BaiduMessageCallback(BaiduMessageBroadcastReceiver baiduMessageBroadcastReceiver) {
		receiver = baiduMessageBroadcastReceiver;
	}
	@Override
	public void doEnd() {
		super.doEnd();
		Logger.d("BaiduZhiyuePushReceiver", "baidu onMessage doEnd");
		for (BaiduMessageBroadcastReceiver.BaiduPushResult result : receiver.messList) {
			if (result != null) {
				receiver.onMessage(result.getContext(), result.getMessage(),
						result.getCustomContentString());
			}
		}
		// Emptying the queue and removing messAppInitImp from ApplyManager stop these entries from
		// being delivered again.
		receiver.messList.clear();
		ApplyManager.getInstance().removeCallback(
				receiver.messAppInitImp);
	}

}
