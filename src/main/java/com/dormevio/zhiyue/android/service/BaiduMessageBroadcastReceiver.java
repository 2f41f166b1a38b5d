/*
 * Handles bind results and messages from the Baidu push service. While the app's activeCount is
 * below 1, each event is queued and a callback holding this receiver is registered with
 * ApplyManager. The callback is registered at most once per receiver instance. Otherwise a bind
 * result is committed, or a message is passed to the push notifier. Both lists are copy-on-write
 * because they may be read by another thread while new events are added.
 */
package com.dormevio.zhiyue.android.service;

import android.content.Context;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ApplyManager;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives Baidu push bind results and messages. Those that arrive before the app counts as
 * active are held and replayed once ApplyManager reports the end of initialization. A successful
 * bind commits the channel id as the push token.
 */
public class BaiduMessageBroadcastReceiver extends PushMessageReceiver {

	/**
	 * Registered with ApplyManager on the first bind that arrives before activation. The null
	 * check keeps it from being added twice.
	 */
	ApplyManager.SimpleApplyCallback bindAppInitImp;

	ApplyManager.SimpleApplyCallback messAppInitImp;

	/**
	 * Pending bind results, kept in arrival order. Each entry carries the context it arrived with.
	 */
	CopyOnWriteArrayList<BaiduPushResult> bindList = new CopyOnWriteArrayList<BaiduPushResult>();

	/**
	 * Pending messages, queued the same way. Blank messages are kept here; they are not filtered
	 * out.
	 */
	CopyOnWriteArrayList<BaiduPushResult> messList = new CopyOnWriteArrayList<BaiduPushResult>();

	@Override
	public void onBind(Context context, int errorCode, String appid, String userId,
			String channelId, String requestId) {
		if (ZhiyueApplication.getInstance().activeCount.get() < 1) {
			Logger.d("BaiduZhiyuePushReceiver", "baidu onBind < 1 ");
			if (bindAppInitImp == null) {
				bindAppInitImp = new BaiduBindCallback(this);
				ApplyManager.getInstance().addCallback(bindAppInitImp);
			}
			// Queued even when errorCode is non-zero. The check for success is left to whoever
			// reads the list.
			bindList.add(new BaiduPushResult(context, errorCode, appid, userId, channelId,
					requestId, null, null));
		} else if (errorCode == 0 && StringUtils.isNotBlank(channelId)) {
			Logger.log("BaiduZhiyuePushReceiver", "onBind:" + channelId);
			// The commit runs as a task, not on the calling thread.
			new BaiduTokenCommitTask(this, ZhiyueApplication.getInstance().getModel(), channelId)
					.execute();
		}
	}

	@Override
	public void onMessage(Context context, String message, String customContentString) {
		if (ZhiyueApplication.getInstance().activeCount.get() < 1) {
			Logger.d("BaiduZhiyuePushReceiver", "baidu onMessage < 1 ");
			if (messAppInitImp == null) {
				messAppInitImp = new BaiduMessageCallback(this);
				ApplyManager.getInstance().addCallback(messAppInitImp);
			}
			// Bind-only fields are null and errorCode is 0 for queued messages.
			messList.add(new BaiduPushResult(context, 0, null, null, null, null, message,
					customContentString));
		} else if (StringUtils.isNotBlank(message)) {
			Logger.i("BaiduZhiyuePushReceiver", "onMessage:" + message);
			ZhiyueApplication.getInstance().getPushNotifier()
					.handlePush(new BaiduPushTask(this, message));
		}
	}

	/**
	 * One record type for both queues. Bind entries leave message and customContentString null;
	 * message entries leave the four bind fields null.
	 */
	class BaiduPushResult {
		final Context context;
		final int errorCode;
		final String appid;
		final String userId;
		final String channelId;
		final String requestId;
		final String message;
		final String customContentString;

		BaiduPushResult(Context context, int errorCode, String appid, String userId,
				String channelId, String requestId, String message, String customContentString) {
			this.context = context;
			this.errorCode = errorCode;
			this.appid = appid;
			this.userId = userId;
			this.channelId = channelId;
			this.requestId = requestId;
			this.message = message;
			this.customContentString = customContentString;
		}

		Context getContext() {
			return context;
		}

		int getErrorCode() {
			return errorCode;
		}

		String getAppid() {
			return appid;
		}

		String getUserId() {
			return userId;
		}

		String getChannelId() {
			return channelId;
		}

		String getRequestId() {
			return requestId;
		}

		String getMessage() {
			return message;
		}

		String getCustomContentString() {
			return customContentString;
		}
	}
}
