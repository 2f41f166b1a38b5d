/*
 * On ApplyManager's doEnd, replays the tokens that XGPushBroadcastReceiver queued in pendingTokens
 * through handleToken, skipping any that StringUtils.isNotBlank rejects. It then clears the list
 * and removes tokenInitCallback from ApplyManager.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.utils.ApplyManager;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

class XGTokenCallback extends ApplyManager.SimpleApplyCallback {

	final XGPushBroadcastReceiver receiver;

	XGTokenCallback(XGPushBroadcastReceiver xgPushBroadcastReceiver) {
		receiver = xgPushBroadcastReceiver;
	}
	@Override
	public void doEnd() {
		super.doEnd();
		Logger.d("XGPushBroadcastReceiver", "XGPush onToken doEnd");
		for (String token : receiver.pendingTokens) {
			if (StringUtils.isNotBlank(token)) {
				receiver.handleToken(token);
			}
		}
		receiver.pendingTokens.clear();
		ApplyManager.getInstance().removeCallback(
				receiver.tokenInitCallback);
	}

}
