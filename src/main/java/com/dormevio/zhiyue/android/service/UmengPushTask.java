/*
 * Push source for a UMessage that uses the message's custom field as the payload, tagged "umeng"
 * for PushNotifier.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.umeng.message.entity.UMessage;

class UmengPushTask extends PushNotifier.DefaultPushSource {

	final UmengPushMessageService service;
	final UMessage umengMessage;

	UmengPushTask(UmengPushMessageService service, UMessage message) {
		this.service = service;
		this.umengMessage = message;
	}

	@Override
	public String prepare() {
		String payload = null;
		final String customContent = umengMessage.custom;
		// When StringUtils.isNotBlank rejects custom, the payload comes from
		// DefaultPushSource.prepare instead, so blank custom text is not passed on.
		if (StringUtils.isNotBlank(customContent)) {
			payload = customContent;
			Logger.i(UmengPushMessageService.TAG, "onMessage:收到通知消息： "
					+ customContent);
		} else {
			payload = super.prepare();
		}
		return payload;
	}

	@Override
	public String pushType() {
		return "umeng";
	}
}
