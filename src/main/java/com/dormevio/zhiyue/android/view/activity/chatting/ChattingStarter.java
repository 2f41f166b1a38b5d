/*
 * Static entry points that open chat screens and carry chat arguments between activities. For
 * private chats, admins go through an asynchronous task whose callback opens the chat, and
 * everyone else goes straight to RongCloudWrapper. openChattingList writes the title, target and
 * group flag into an Intent, and getTitle, getTargetId and isGroup read those same extras back.
 * restoreState falls back on them when no saved JSON state can be used.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;
import com.dormevio.zhiyue.android.utils.JsonConfig;
import com.dormevio.zhiyue.android.utils.JsonParser;
import com.dormevio.zhiyue.android.utils.JsonSerializer;
import com.dormevio.zhiyue.android.view.navigation.clip.NavigationCallback;

import io.rong.imlib.model.Conversation;

/**
 * 聊天打开 Action 类
 */
public class ChattingStarter {

	// 1: login succeeded, 2: login given up
	public static void requireLogin(Context context, int type, NavigationCallback callback) {
		// Only 1 and 2 are handled and any other type does nothing; callback must be non-null when
		// type is 1.
		if (type == 1) {
			callback.onNavigate(null);
		} else if (type == 2)
			ToastUtils.show(context, "必须登录才允许进入");
	}

	public static void openChattingList(final Context context, String title, String clientIdKey, boolean isGroup) {
		Intent intent = new Intent(context, ChattingListRongCloudActivity.class);
		intent.putExtra("title", title);
		// A blank key adds neither extra, so getTargetId then returns null and isGroup returns
		// false.
		if (StringUtils.isNotBlank(clientIdKey)) {
			// The key string is kept in the shared ZhiyueBundle and only the handle it returns
			// travels in the Intent; getTargetId turns that handle back into the string.
			intent.putExtra("targetId", ZhiyueBundle.getInstance().put(clientIdKey));
			intent.putExtra("isGroup", isGroup);
		}
		context.startActivity(intent);
	}

	public static void startUserLookupChat(Context context, String title, String targetId) {
		// Runs asynchronously: the chat is opened later by UserLookupCallback, not by this method.
		new ChatAdminQueryTask(targetId).setCallback(new UserLookupCallback(context, targetId, title)).execute();
	}

	public static void startPrivateChatting(Context context, String title, String targetId) {
		// Each link of the chain is null-checked, so a missing application, model or user falls
		// through to the direct, non-admin path.
		if (ZhiyueApplication.getInstance() != null && ZhiyueApplication.getInstance().getModel() != null
				&& ZhiyueApplication.getInstance().getModel().getUser() != null
				&& ZhiyueApplication.getInstance().getModel().getUser().isAdmin()) {
			startUserLookupChat(context, title, targetId);
		} else {
			// The wrapper takes targetId before title, the reverse of this method's parameters.
			RongCloudWrapper.startPrivateChatting(context, targetId, title);
		}
	}

	public static void startGroupChatting(Context context, String title, String targetId) {
		RongCloudWrapper.startGroupChatting(context, targetId, title);
	}

	public static void startChatByType(Context context, String title, String targetId, int type) {

		// Type is a raw conversation type value; values other than the private and group ones open
		// nothing.
		if (type == Conversation.ConversationType.PRIVATE.getValue()) {
			if (ZhiyueApplication.getInstance() != null && ZhiyueApplication.getInstance().getModel() != null
					&& ZhiyueApplication.getInstance().getModel().getUser() != null
					&& ZhiyueApplication.getInstance().getModel().getUser().isAdmin()) {
				startUserLookupChat(context, title, targetId);
			} else {
				RongCloudWrapper.startPrivateChatting(context, targetId, title);
			}
		} else if (type == Conversation.ConversationType.GROUP.getValue()) {
			RongCloudWrapper.startGroupChatting(context, targetId, title);
		}

	}

	/**
	 * This overload takes targetId then title, unlike the three-argument overload, which takes
	 * title first.
	 */
	public static void startPrivateChatting(Context context, String targetId, String title, String source, String sourceId) {
		if (ZhiyueApplication.getInstance() != null && ZhiyueApplication.getInstance().getModel() != null
				&& ZhiyueApplication.getInstance().getModel().getUser() != null
				&& ZhiyueApplication.getInstance().getModel().getUser().isAdmin()) {
			startPreparedPrivateChat(context, targetId, source, sourceId, title);
		} else {
			RongCloudWrapper.startPrivateChatting(context, targetId, title, source, sourceId);
		}
	}

	public static void startPreparedPrivateChat(Context context, String userId, String source, String sourceId, String title) {
		new ChatPrepareTask(userId).setCallback(new PrivateChatStartCallback(context, userId, source, sourceId, title)).execute();
	}

	public static String getTitle(Intent intent) {
		return intent.getStringExtra("title");
	}

	public static String getTargetId(Intent intent) {
		// -1 marks a missing extra and gives null without a bundle lookup.
		long fingerPrint = intent.getLongExtra("targetId", -1);
		return fingerPrint != -1 ? (String) ZhiyueBundle.getInstance().peek(fingerPrint) : null;
	}

	public static boolean isGroup(Intent intent) {
		return intent.getBooleanExtra("isGroup", false);
	}

	public static void saveState(ChattingListRongCloudActivity.ConversationArgs chatInfo, Bundle bundle) {
		if (chatInfo != null) {
			try {
				// Only the title survives: the saved copy has a null target and isGroup false, so
				// a state restored from it carries those values too. A serialization failure is
				// swallowed and leaves no META entry, which sends restoreState to the intent
				// fallback.
				bundle.putString("META",
						JsonSerializer.serialize(new ChattingListRongCloudActivity.ConversationArgs(null, chatInfo.title, false)));
			} catch (JsonSerializeException e) {
			}
		}
	}

	public static ChattingListRongCloudActivity.ConversationArgs restoreState(Activity activity, Bundle bundle) {
		if (bundle != null) {
			String meta = bundle.getString("META");
			if (meta != null) {
				try {
					// A parse failure is printed and falls through to the intent-based fallback
					// below.
					return JsonParser.parse(JsonConfig.getConfig(), meta, ChattingListRongCloudActivity.ConversationArgs.class);
				} catch (ApiException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached when there is no saved bundle, no META entry, or it failed to parse; rebuilds
		// the arguments from the extras set by openChattingList.
		return new ChattingListRongCloudActivity.ConversationArgs(getTargetId(activity.getIntent()), getTitle(activity.getIntent()), isGroup(activity.getIntent()));
	}
}
