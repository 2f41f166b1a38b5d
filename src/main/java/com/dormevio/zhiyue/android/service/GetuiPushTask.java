/*
 * Push source for GTTransmitMessage deliveries. prepare first acknowledges the message to
 * PushManager, then turns its byte payload into the string that PushNotifier processes, tagged
 * "getui".
 */
package com.dormevio.zhiyue.android.service;

import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;

class GetuiPushTask extends PushNotifier.DefaultPushSource {

	final GetuiPushMessageService service;

	final GTTransmitMessage message;

	final Context context;

	GetuiPushTask(GetuiPushMessageService service, GTTransmitMessage message,
			Context context) {
		this.service = service;
		this.message = message;
		this.context = context;
	}

	@Override
	public String prepare() {
		String payload = null;

		String taskid = message.getTaskId();
		String messageid = message.getMessageId();
		// Feedback is sent with the message's task and message ids before the payload is read, so
		// it goes out even when the payload is null; the code 90001 is passed as given.
		PushManager.getInstance().sendFeedbackMessage(context, taskid,
				messageid, 90001);

		byte[] bundle = message.getPayload();
		if (bundle != null) {
			// The bytes are decoded with the platform's default charset.
			payload = new String(bundle);
			Logger.d("GetuiPushMessageService", "Got Payload:" + payload);
			payload = String.copyValueOf(payload.toCharArray());
		} else {

			// A null payload is reported through CallAction with the reason NULL_BUNDLE_PAYLOAD,
			// and the result falls back to DefaultPushSource.prepare.
			new CallAction(ZhiyueApplication.instance).report("unknown", "",
					CallAction.ReportReason.NULL_BUNDLE_PAYLOAD);

			payload = super.prepare();
		}
		return payload;
	}

	@Override
	public String pushType() {
		return "getui";
	}

}
