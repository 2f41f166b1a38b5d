/*
 * Replays messages that GetuiPushMessageService queued in pendingMessages during startup. On
 * doEnd, each non-null entry goes back to onReceiveMessageData; then the queue is cleared and
 * appInitImp is removed from ApplyManager.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.utils.ApplyManager;
import com.dormevio.zhiyue.android.utils.Logger;

class GetuiMessageCallback extends ApplyManager.SimpleApplyCallback {

	final GetuiPushMessageService service;

	GetuiMessageCallback(GetuiPushMessageService service) {
		this.service = service;
	}

	@Override
	public void doEnd() {
		Logger.d("GetuiPushMessageService", "GetuiPushMessageService onReceiveMessageData doEnd ");
		super.doEnd();
		for (GetuiPushMessageService.PendingMessage pm : service.pendingMessages) {
			if (pm != null) {
				service.onReceiveMessageData(pm.getContext(), pm.getMessage());
			}
		}
		service.pendingMessages.clear();
		ApplyManager.getInstance().removeCallback(service.appInitImp);
	}

}
