/*
 * Push source carrying a payload already extracted by JPushBroadcastReceiver, returned unchanged
 * from prepare and tagged "jpush" for PushNotifier.
 */
package com.dormevio.zhiyue.android.service;

class JPushPushTask extends PushNotifier.DefaultPushSource {

	final JPushBroadcastReceiver receiver;
	final String payload;

	JPushPushTask(JPushBroadcastReceiver receiver, String payload) {
		this.receiver = receiver;
		this.payload = payload;
	}

	@Override
	public String prepare() {
		return payload;
	}

	@Override
	public String pushType() {
		return "jpush";
	}

}
