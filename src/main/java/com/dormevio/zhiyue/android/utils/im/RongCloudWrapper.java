/*
 * Static helpers around the RongIM SDK. init registers the app's custom message types, each with
 * its item provider, and swaps the SDK's default input extension. connect opens a session once per
 * token: the last token tried is kept in currentImToken, and an incorrect token is renewed from
 * the server and retried once. logout clears that token. The remaining methods open chat screens,
 * run notification, clear and blacklist calls only while the connection status is CONNECTED, and
 * send red-package messages whose extra field carries the JSON-serialized meta object.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.DataMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.JsonUtils.JsonSerializer;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.push.RongPushClient;

import java.util.Iterator;
import java.util.List;

public class RongCloudWrapper {

	/**
	 * Token of the last connect attempt. It is written inside the delayed runnable as soon as
	 * RongIM.connect is issued, not when the connection succeeds, and logout resets it to the
	 * empty string. connect does nothing when the token it is given equals this value.
	 */
	static String currentImToken;

	/**
	 * Runs RongIM.init first, because every registration below goes through RongIM.getInstance().
	 * When skipEventInit is true, everything is set up except RongCloudEvent.
	 */
	public static void init(Context context, boolean skipEventInit) {
		RongIM.init(context);
		RongExtensionInit();
		// 注册个人消息
		RongIM.registerMessageType(CustomizeMessage.class);
		RongIM.getInstance().registerMessageTemplate(new CustomizeMessageItemProvider());
		// 注册个人消息2
		RongIM.registerMessageType(Customize2Message.class);
		RongIM.getInstance().registerMessageTemplate(new Customize2MessageItemProvider());
		// 注册图文文章分享消息
		RongIM.registerMessageType(Customize3ImageTextMessage.class);
		RongIM.getInstance().registerMessageTemplate(new Customize3ImageTextMessageItemProvider());
		// 注册私信分享混合文章消息
		RongIM.registerMessageType(Customize3OnlyTextMessage.class);
		RongIM.getInstance().registerMessageTemplate(new Customize3OnlyTextMessageItemProvider());
		// 约会-私信分享混合约会消息
		RongIM.registerMessageType(CustomizeDatingClipInfoMessage.class);
		RongIM.getInstance().registerMessageTemplate(new CustomizeDatingClipInfoItemProvider());
		// 约会-喜欢某人消息
		RongIM.registerMessageType(CustomizeDatingLikeMessage.class);
		RongIM.getInstance().registerMessageTemplate(new CustomizeDatingLikeItemProvider());
		// 约会-用户的名片消息
		RongIM.registerMessageType(CustomizeDatingUserMessage.class);
		RongIM.getInstance().registerMessageTemplate(new CustomizeDatingUserItemProvider());
		// 超级喜欢
		RongIM.registerMessageType(CustomizeDatingLikeMeSuperMessage.class);
		RongIM.getInstance().registerMessageTemplate(new CustomizeDatingLikeMeSuperItemProvider());

		// RongCloudEvent.init is skipped on request. The rest of this class still calls
		// RongCloudEvent.getInstance() when a connect succeeds.
		if (!skipEventInit) {
			RongCloudEvent.init(context);
		}
	}

	/**
	 * Looks for the first DefaultExtensionModule and unregisters it, then registers a
	 * SimpleExtensionModule. If the module list is null or empty, nothing is registered at all. If
	 * the list is non-empty but has no default module, SimpleExtensionModule is added alongside
	 * the existing modules.
	 */
	private static void RongExtensionInit() {
		List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
		IExtensionModule defaultModule = null;
		if (moduleList != null && moduleList.size() > 0) {
			for (IExtensionModule module : moduleList) {
				if (module instanceof DefaultExtensionModule) {
					defaultModule = module;
					break;
				}
			}
			if (defaultModule != null) {
				RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
			}
			RongExtensionManager.getInstance().registerExtensionModule(new SimpleExtensionModule());
		}
	}

	/**
	 * Public entry point: allows one token renewal and retry when the SDK reports an incorrect
	 * token.
	 */
	public static void connect(final String token, final User user, final ConnectCallback callback) {
		connect(token, user, true, callback);
	}

	/**
	 * MiPush is registered only when both the id and the key are non-empty, and Huawei push only
	 * when the flag is set. Any exception is printed and swallowed, so a push failure never
	 * reaches the caller.
	 */
	public static void registerThirdPush(Context context, String miPushId, String miPushKey, boolean isHuaweiPush) {
		try {
			// 小米推送
			if (!TextUtils.isEmpty(miPushId) && !TextUtils.isEmpty(miPushKey)) {
				RongPushClient.registerMiPush(context, miPushId, miPushKey);
			}

			//华为推送
			if (isHuaweiPush) {
				RongPushClient.registerHWPush(context);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * When token equals currentImToken, the method returns without connecting and connectCallback
	 * is never called. Otherwise it logs out and connects 100 ms later on the MiPush handler.
	 * Trace: stale token A gives onTokenIncorrect, the server returns B, and connect(B, false)
	 * runs 3000 ms later. B differs from A, so the method logs out and connects again. If B is
	 * also rejected, canRenew is false and onFailed is called.
	 */
	static void connect(final String token, final User user, final boolean canRenew, final ConnectCallback connectCallback) {
		if (!StringUtils.equals(currentImToken, token)) {
			// Ends any session under an older token and clears currentImToken before the new
			// connect is scheduled.
			logout();
			ZhiyueApplication.getInstance().getMiPushHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					RongIM.connect(token, new RongIMClient.ConnectCallback() {
						@Override
						public void onTokenIncorrect() {
							Logger.i("RongCloud connect", "onTokenIncorrect");
							if (canRenew) {
								// Fetches a fresh token in the background. The success test below
								// requires code 0 and non-blank data; anything else, a null
								// message included, ends in onFailed.
								new AsyncQueryTask<DataMessage>() {
									@Override
									protected void query(QueryResult qh) throws Exception {
										qh.result = ZhiyueApplication.sharedApp.getModel().reNewUserImToken();
									}
								}.setCallback(new AsyncQueryTask.QueryCallback<DataMessage>() {

									@Override
									public void onBegin() {

									}


									@Override
									public void handle(Exception exception, final DataMessage message, int total) {
										if (message != null && message.getCode() == 0 && StringUtils.isNotBlank(message.getData())) {
											Logger.i("RongCloud connect", "reNewUserImToken success" + message.getData());
											// Waits 3 seconds, then reconnects with canRenew
											// false, so renewal happens at most once per public
											// connect call.
											new Handler().postDelayed(new Runnable() {
												@Override
												public void run() {
													connect(message.getData(), user, false, connectCallback);
												}
											}, 3000);
										} else {
											Logger.i("RongCloud connect", "reNewUserImToken fail");
											if (connectCallback != null) {
												connectCallback.onFailed();
											}
										}

									}


								}).execute();
							} else {
								if (connectCallback != null) {
									connectCallback.onFailed();
								}
								Logger.i("RongCloud connect", "onTokenIncorrect failed");
							}
						}

						// Registers the connection listener through RongCloudEvent before
						// reporting success to the caller.
						@Override
						public void onSuccess(String userid) {
							Logger.i("RongCloud connect", "onSuccess");
							RongCloudEvent.getInstance().setConnectedListener();
							if (connectCallback != null) {
								connectCallback.onSuccess();
							}
						}

						@Override
						public void onError(RongIMClient.ErrorCode errorCode) {
							Logger.i("RongCloud connect", "onError" + (errorCode != null ? errorCode.toString() : ""));
							if (connectCallback != null) {
								connectCallback.onFailed();
							}
						}
					});
					// Set right after connect is issued, so a later call with the same token is
					// ignored until logout runs, whatever this attempt's outcome.
					currentImToken = token;
				}
			}, 100);
		}
	}

	/**
	 * Emptying currentImToken lets the next connect with a real token go through.
	 */
	public static void logout() {
		RongIM.getInstance().logout();
		currentImToken = "";
	}

	public static void startChattingList(Context context) {
		if (RongIM.getInstance() != null) {
			RongIM.getInstance().startConversationList(context);
		}
	}

	public static void startPrivateChatting(Context context, String targetUserId, String title) {
		if (RongIM.getInstance() != null) {
			RongIM.getInstance().startPrivateChat(context, targetUserId, title);
		}
	}

	/**
	 * Records the talk-post link on the server in a background task with no callback, then opens
	 * the chat at once without waiting for it.
	 */
	public static void startPrivateChatting(Context context, final String targetId, String title,final String postId,final String type) {

		new AsyncQueryTask<String>() {
			@Override
			protected void query(QueryResult qh) throws Exception {
				final ZhiyueModel zm = ZhiyueApplication.getInstance().getModel();
				zm.addTalkPost(zm.getUserId(),targetId,postId,type);
			}
		}.execute();

		if (RongIM.getInstance() != null) {
			RongIM.getInstance().startPrivateChat(context, targetId, title);
		}
	}

	public static void startGroupChatting(Context context, String groupId, String title) {
		if (RongIM.getInstance() != null) {
			RongIM.getInstance().startGroupChat(context, groupId, title);
		}
	}

	public static void setConversationNotificationStatus(Conversation.ConversationType conversationType, String targetId, Conversation.ConversationNotificationStatus notificationStatus,
														 final RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> l) {
		// Runs only when the status is CONNECTED. In any other state the call is dropped and the
		// callback is never invoked. The same guard applies to the two methods below.
		if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
			RongIM.getInstance().setConversationNotificationStatus(conversationType, targetId, notificationStatus, l);
		}
	}

	public static void getConversationNotificationStatus(Conversation.ConversationType conversationType, String targetId,
														 final RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
		if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
			RongIM.getInstance().getConversationNotificationStatus(conversationType, targetId, callback);
		}
	}

	public static void clearMessages(Conversation.ConversationType type, String targetId, final RongIMClient.ResultCallback<Boolean> callback) {
		if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
			RongIM.getInstance().clearMessages(type, targetId, callback);
		}
	}

	/**
	 * Adding calls addToBlacklist directly. Removing first asks for the blacklist status and
	 * removes only when the user is IN_BLACK_LIST; otherwise it reports success at once. When not
	 * connected, an add does nothing and gets no callback, while a remove reports success. The
	 * removal paths call callback without a null check.
	 */
	public static void addBlack(final String userId, final boolean isAddBlack, final RongIMClient.OperationCallback callback) {
		if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
			if (isAddBlack) {
				RongIM.getInstance().addToBlacklist(userId, callback);
			} else {
				RongIMClient.ResultCallback<RongIMClient.BlacklistStatus> remoteCallback = new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
					@Override
					public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
						if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
							RongIM.getInstance().removeFromBlacklist(userId, callback);
						} else {
							callback.onSuccess();
						}
					}

					@Override
					public void onError(RongIMClient.ErrorCode errorCode) {
						callback.onError(errorCode);
					}
				};

				RongIM.getInstance().getBlacklistStatus(userId, remoteCallback);
			}
		} else if (!isAddBlack) {
			// Not connected, the IM holds no one to take off its blacklist; the caller goes on.
			callback.onSuccess();
		}
	}

	/**
	 * Replaces the SDK's cached name and portrait for userId, so views rendered later show the new
	 * values.
	 */
	public static void refreshUserInfoCache(final String userId, final String name, final Uri portrait) {
		RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, name, portrait));
	}

	/**
	 * Sends a private message to targetId, built with a UserInfo made from targetId, name and
	 * portrait. The meta's wishes serve as both the message content and the push text, and no send
	 * callback is passed. If serialization fails, extra stays empty and the message still goes
	 * out.
	 */
	public static void sendMessageSendRedPackage(final String targetId, String name, String portrait,
												 SendRedPackageMessageExtraMeta sendRedPackageMessageExtraMeta) {
		String extra = "";
		try {
			extra = JsonSerializer.serialize(sendRedPackageMessageExtraMeta);
		} catch (Exception e) {

		}
		SendRedPackageMessage redPackageMessage = SendRedPackageMessage.obtain(new UserInfo(targetId, name, Uri.parse(portrait)), sendRedPackageMessageExtraMeta.getWishes(), extra);
		RongIM.getInstance().sendMessage(Message.obtain(targetId, Conversation.ConversationType.PRIVATE, redPackageMessage), sendRedPackageMessageExtraMeta.getWishes(), null, (IRongCallback.ISendMessageCallback) null);
	}

	public static void sendMessageOpenRedPackage(final String targetId, String name, String portrait,
												 OpenRedPackageMessageExtraMeta openRedPackageMessageExtraMeta) {
		String extra = "";
		try {
			extra = JsonSerializer.serialize(openRedPackageMessageExtraMeta);
		} catch (Exception e) {

		}
		// Push text is the string resource formatted with the receiver's name, or with "..." when
		// that name is blank.
		String pushContent = String.format(ZhiyueApplication.getInstance().getString(R.string.open_your_private_red_package),
				StringUtils.isNotBlank(openRedPackageMessageExtraMeta.getRecvUserName()) ? openRedPackageMessageExtraMeta.getRecvUserName() : "...");

		OpenRedPackageMessage redPackageMessage = OpenRedPackageMessage.obtain(new UserInfo(targetId, name, Uri.parse(portrait)), pushContent, extra);
		RongIM.getInstance().sendMessage(Message.obtain(targetId, Conversation.ConversationType.PRIVATE, redPackageMessage), pushContent, null, (IRongCallback.ISendMessageCallback) null);
	}

	/**
	 * onSuccess fires once the SDK connects. onFailed fires on an SDK error, on an incorrect token
	 * with no retry left, or when renewal fails.
	 */
	public interface ConnectCallback {
		void onSuccess();

		void onFailed();
	}
}
