/*
 * Receives the Getui client id and transmitted messages. The client id is committed at once,
 * whatever the activeCount. A message arriving while activeCount is below 1 is queued with its
 * context, and a single callback holding this service is registered with ApplyManager. Later
 * messages go straight to the push notifier.
 */
package com.dormevio.zhiyue.android.service;

import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ApplyManager;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives Getui's client id and messages. Messages that arrive before the app counts as active
 * are held and replayed once ApplyManager reports the end of initialization.
 */
public class GetuiPushMessageService extends GTIntentService {

	/**
	 * Set once, on the first message before activation, so the callback is never added twice by
	 * this instance.
	 */
	ApplyManager.SimpleApplyCallback appInitImp;

	/**
	 * Copy-on-write, because queued messages may be read by another thread while new ones are
	 * added.
	 */
	CopyOnWriteArrayList<PendingMessage> pendingMessages = new CopyOnWriteArrayList<PendingMessage>();

	@Override
	public void onReceiveClientId(Context context, String clientId) {
		Logger.log("GetuiPushMessageService", "onReceiveClientId:" + clientId);
		// A blank client id is only logged and never committed.
		if (StringUtils.isNotBlank(clientId)) {
			new GetuiTokenCommitTask(this, ZhiyueApplication.getInstance().getModel(), clientId)
					.execute();
		}
	}

	@Override
	public void onReceiveMessageData(Context context, GTTransmitMessage message) {
		if (ZhiyueApplication.getInstance().activeCount.get() < 1) {
			Logger.d("GetuiPushMessageService", "GetuiPushMessageService onReceiveMessageData < 1 ");
			if (appInitImp == null) {
				appInitImp = new GetuiMessageCallback(this);
				ApplyManager.getInstance().addCallback(appInitImp);
			}
			pendingMessages.add(new PendingMessage(context, message));
		} else {
			// Unlike the Baidu receiver, an active message is passed on without checking its
			// content.
			ZhiyueApplication.getInstance().getPushNotifier()
					.handlePush(new GetuiPushTask(this, message, context));
		}
	}

	/**
	 * Keeps each message's original context so it can be handled later with the same one.
	 */
	class PendingMessage {
		final Context context;
		final GTTransmitMessage message;

		PendingMessage(Context context, GTTransmitMessage message) {
			this.context = context;
			this.message = message;
		}

		Context getContext() {
			return context;
		}

		GTTransmitMessage getMessage() {
			return message;
		}
	}
}
