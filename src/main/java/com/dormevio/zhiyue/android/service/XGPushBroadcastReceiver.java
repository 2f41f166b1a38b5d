/*
 * Receives XG push registration results and text messages and routes them into the app. Tokens and
 * messages pass the same gate. While ZhiyueApplication's activeCount is below 1, they are appended
 * to a CopyOnWriteArrayList, and an ApplyManager callback (XGTokenCallback or XGMessageCallback)
 * is registered to replay them later. Otherwise tokens are committed with XGTokenCommitTask and
 * messages go to PushNotifier as an XGPushTask. The lists and callback fields are package-private
 * and read by those callbacks.
 */
package com.dormevio.zhiyue.android.service;

import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ApplyManager;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.util.concurrent.CopyOnWriteArrayList;

public class XGPushBroadcastReceiver extends XGPushBaseReceiver {

	/**
	 * Set on the first queued token; later queued tokens reuse it instead of registering another
	 * callback.
	 */
	ApplyManager.SimpleApplyCallback tokenInitCallback;

	ApplyManager.SimpleApplyCallback messAppInitImp;

	/**
	 * A CopyOnWriteArrayList lets the replay loop iterate a snapshot while new entries are added,
	 * without a ConcurrentModificationException.
	 */
	CopyOnWriteArrayList<String> pendingTokens;

	CopyOnWriteArrayList<String> messList;

	final void handleToken(String token) {
		// An activeCount below 1 counts as not yet initialized. For example, a token arriving at
		// count 0 is queued, while one arriving at count 1 is committed at once.
		if (ZhiyueApplication.getInstance().activeCount.get() < 1) {
			// App not initialized yet: queue the token until initialization ends
			Logger.d("XGPushBroadcastReceiver", "XGPush onToken < 1 ");
			if (pendingTokens == null) {
				pendingTokens = new CopyOnWriteArrayList<String>();
			}

			if (tokenInitCallback == null) {
				tokenInitCallback = new XGTokenCallback(this);
				ApplyManager.getInstance().addCallback(tokenInitCallback);
			}

			// The token is queued without a blank check; XGTokenCallback filters out blank ones
			// during the replay.
			pendingTokens.add(token);
		} else {
			if (StringUtils.isNotBlank(token)) {
				Logger.i("XGPushBroadcastReceiver", "onToken:" + token);
				commitToken(token);
			}
		}
	}

	final void handleMessage(String payload) {
		if (ZhiyueApplication.getInstance().activeCount.get() < 1) {
			// App not initialized yet: queue the message until initialization ends
			Logger.d("XGPushBroadcastReceiver", "XGPush onMessage < 1 ");
			if (messList == null) {
				messList = new CopyOnWriteArrayList<String>();
			}
			if (messAppInitImp == null) {
				messAppInitImp = new XGMessageCallback(this);
				ApplyManager.getInstance().addCallback(messAppInitImp);
			}

			// Queued payloads are checked for blanks only when XGMessageCallback replays them.
			messList.add(payload);
		} else {
			if (StringUtils.isNotBlank(payload)) {
				Logger.i("XGPushBroadcastReceiver", "onMessage:" + payload);
				// Each message is wrapped in an XGPushTask and passed to the application's
				// PushNotifier.
				getPushTask().handlePush(new XGPushTask(this, payload));
			}
		}
	}

	PushNotifier getPushTask() {
		return ZhiyueApplication.getInstance().getPushNotifier();
	}

	private void commitToken(String token) {
		// Each call starts a new background commit, with no check here for a token that was
		// already sent.
		new XGTokenCommitTask(this, token).execute();
	}

	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult message) {

		if (message != null) {
			String accessToken = message.getToken();
			// Only a non-blank token is passed on. The log line below runs either way, including
			// for a blank token.
			if (StringUtils.isNotBlank(accessToken)) {
				handleToken(accessToken);
			}
			Logger.log("XGPushBroadcastReceiver", "onRegisterResult:" + accessToken);
		}
	}

	@Override
	public void onUnregisterResult(Context context, int error) {

	}

	@Override
	public void onSetTagResult(Context context, int error, String tagName) {

	}

	@Override
	public void onDeleteTagResult(Context context, int error, String tagName) {

	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		if (message != null) {
			String payload = message.getContent();
			Logger.log("XGPushBroadcastReceiver", "onTextMessage:" + payload);

			if (StringUtils.isNotBlank(payload)) {
				handleMessage(payload);
			}
		}
	}

	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult message) {

	}

	@Override
	public void onNotifactionShowedResult(Context context,
			XGPushShowedResult showedResult) {

	}

}
