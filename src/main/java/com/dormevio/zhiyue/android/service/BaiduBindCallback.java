/*
 * Replays bind results that BaiduMessageBroadcastReceiver queued in bindList before app
 * initialization finished, once ApplyManager signals the end through doEnd.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.utils.ApplyManager;
import com.dormevio.zhiyue.android.utils.Logger;

class BaiduBindCallback extends ApplyManager.SimpleApplyCallback {

	final BaiduMessageBroadcastReceiver receiver;

	BaiduBindCallback(BaiduMessageBroadcastReceiver baiduMessageBroadcastReceiver) {
		receiver = baiduMessageBroadcastReceiver;
	}
	@Override
	public void doEnd() {
		super.doEnd();
		Logger.d("BaiduZhiyuePushReceiver", "baidu onBind doEnd ");
		Logger.log("xxx", "baidu onBind doEnd");
		// Each queued result is fed back to receiver.onBind with its saved arguments; null entries
		// are skipped.
		for (BaiduMessageBroadcastReceiver.BaiduPushResult result : receiver.bindList) {
			if (result != null) {
				receiver.onBind(result.getContext(), result.getErrorCode(),
						result.getAppid(), result.getUserId(),
						result.getChannelId(), result.getRequestId());
			}
		}
		// Clearing the list and unregistering bindAppInitImp stop the same results from being
		// replayed on a later doEnd.
		receiver.bindList.clear();
		ApplyManager.getInstance().removeCallback(
				receiver.bindAppInitImp);
	}

}
