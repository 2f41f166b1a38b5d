/*
 * Push source that returns the payload captured by XGPushBroadcastReceiver unchanged from prepare,
 * tagged "xgpush" for PushNotifier.
 */
package com.dormevio.zhiyue.android.service;

class XGPushTask extends PushNotifier.DefaultPushSource {

	final XGPushBroadcastReceiver receiver;
	final String payload;

	XGPushTask(XGPushBroadcastReceiver receiver, String payload) {
		this.receiver = receiver;
		this.payload = payload;
	}

	@Override
	public String prepare() {
		return payload;
	}

	@Override
	public String pushType() {
		return "xgpush";
	}

}
