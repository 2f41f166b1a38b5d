/*
 * On ApplyManager's doEnd, forwards each token that JPushBroadcastReceiver queued in tokenList to
 * dispatchToken, skipping any that StringUtils.isNotBlank rejects. It then clears the list and
 * unregisters tokenAppInitImp so the replay is not repeated.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.utils.ApplyManager;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

class JPushTokenCallback extends ApplyManager.SimpleApplyCallback {

	final JPushBroadcastReceiver receiver;

	JPushTokenCallback(JPushBroadcastReceiver jPushBroadcastReceiver) {
		receiver = jPushBroadcastReceiver;
	}

	@Override
	public void doEnd() {
		super.doEnd();
		Logger.d("JPushBroadcastReceiver", "JPush onToken doEnd");
		for (String token : receiver.tokenList) {
			if (StringUtils.isNotBlank(token)) {
				receiver.dispatchToken(token);
			}
		}
		receiver.tokenList.clear();
		ApplyManager.getInstance().removeCallback(
				receiver.tokenAppInitImp);
	}

}
