/*
 * Push source that reads its payload from the "payload" string extra of the activity's launch
 * intent and passes it to PushNotifier under the type "huawei". A missing extra yields null.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.utils.Logger;

class HuaWeiPushTask extends PushNotifier.DefaultPushSource {

	final HuaWeiEntryMessageActivity activity;

	HuaWeiPushTask(HuaWeiEntryMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public String prepare() {
		String payload = activity.getIntent().getStringExtra("payload");

		Logger.i("HuaWeiEntryMessageActivity", "onEvent:收到通知消息： " + payload);

		return payload;
	}

	@Override
	public String pushType() {
		return "huawei";
	}

}
