/*
 * Callback that ignores the query outcome and starts the private chat with the captured target,
 * title, post id and type whenever handle is called. An exception or an empty result does not stop
 * the chat from starting.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.content.Context;

import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

final class PrivateChatStartCallback implements AsyncQueryTask.QueryCallback {

	final Context context;
	final String targetId;
	final String title;
	final String postId;
	final String type;

	PrivateChatStartCallback(Context context, String targetId, String title, String postId, String type) {
		this.context = context;
		this.targetId = targetId;
		this.title = title;
		this.postId = postId;
		this.type = type;
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void handle(Exception ex, Object result, int count) {
		RongCloudWrapper.startPrivateChatting(context, targetId, title, postId, type);
	}

}
