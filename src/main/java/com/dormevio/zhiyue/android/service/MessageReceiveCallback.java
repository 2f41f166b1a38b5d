/*
 * Replays intents that MessageBroadcastReceiver held in pendingMessages until ApplyManager
 * finished initializing. Each non-null holder's context and intent are passed back to onReceive;
 * after that, the list is cleared and appInitImp is unregistered.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.utils.ApplyManager;
import com.dormevio.zhiyue.android.utils.Logger;

class MessageReceiveCallback extends ApplyManager.SimpleApplyCallback {

	final MessageBroadcastReceiver receiver;

	MessageReceiveCallback(MessageBroadcastReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void doEnd() {
		Logger.d("MessageBroadcastReceiver",
				"MessageBroadcastReceiver onReceive doEnd ");
		super.doEnd();

		for (MessageBroadcastReceiver.PendingIntentHolder holder : receiver.pendingMessages) {
			if (holder != null) {
				receiver.onReceive(holder.getContext(), holder.getIntent());
			}
		}
		receiver.pendingMessages.clear();
		ApplyManager.getInstance().removeCallback(receiver.appInitImp);
	}

}
