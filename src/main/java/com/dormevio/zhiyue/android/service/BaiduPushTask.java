/*
 * Push source that hands PushNotifier a payload the receiver already extracted, returned unchanged
 * from prepare and tagged with the push type "baidu".
 */
package com.dormevio.zhiyue.android.service;

class BaiduPushTask extends PushNotifier.DefaultPushSource {

	final BaiduMessageBroadcastReceiver receiver;
	final String payload;

	BaiduPushTask(BaiduMessageBroadcastReceiver receiver, String payload) {
		this.receiver = receiver;
		this.payload = payload;
	}

	@Override
	public String prepare() {
		return payload;
	}

	@Override
	public String pushType() {
		return "baidu";
	}

}
