/*
 * Runs after a user's info loads and sends a red-packet message through RongCloudWrapper to the
 * activity's userId. The message uses the loaded name and avatar URL, plus the message, amount and
 * red packet id that RedPacketCreateCallback stored on the activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;
import com.dormevio.zhiyue.android.utils.im.SendRedPackageMessageExtraMeta;
import com.dormevio.zhiyue.android.view.order.UserInfoLoadTask;

class RedPacketSendUserCallback implements UserInfoLoadTask.LoadCallback {
	final RedPacketCreateActivity activity;

	RedPacketSendUserCallback(RedPacketCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBeginLoad() {

	}

	@Override
	public void handle(Exception error, User user) {
		activity.loadingView.setVisibility(View.GONE);
		// A load error or a null user shows a load-failed error and keeps the screen open. On
		// success, the activity finishes right after the message is sent.
		if (error != null || user == null) {
			activity.showError("加载失败");
		} else {
			SendRedPackageMessageExtraMeta extraMeta = new SendRedPackageMessageExtraMeta(
					0, activity.message,
					activity.amount, activity.redPacketId);
			RongCloudWrapper.sendMessageSendRedPackage(activity.userId, user.getName(), ImageUrlBuilder.buildAvatarUrl(user.getAvatar()), extraMeta);
			activity.finish();
		}
	}

}
