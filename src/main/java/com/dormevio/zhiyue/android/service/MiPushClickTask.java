/*
 * Runs when ApplyManager signals that setup has ended. It replays every notification click the
 * receiver queued in bindList, skipping null entries, through the receiver's own click handler. It
 * then empties the list and removes the receiver's callback from ApplyManager, so the replay
 * happens only once for these entries.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.utils.ApplyManager;
import com.dormevio.zhiyue.android.utils.Logger;

class MiPushClickTask extends ApplyManager.SimpleApplyCallback{
	final MiPushBroadcastReceiver receiver;
	MiPushClickTask(MiPushBroadcastReceiver receiver){
		this.receiver = receiver;
	};
	@Override
	public void doEnd() {
		super.doEnd();
		Logger.d("MiPushBroadcastReceiver", "mipush onNotificationMessageClicked doEnd ");
		for (MiPushBroadcastReceiver.PendingMiMessage pendingMessage : receiver.bindList) {
			if (pendingMessage == null) {
				continue;
			}
			receiver.onNotificationMessageClicked(pendingMessage.getContext(), pendingMessage.getMessage());
		}
		receiver.bindList.clear();
		ApplyManager.getInstance().removeCallback(receiver.bindAppInitImp);
	}
	
}
