/*
 * Keeps one Tencent SDK instance whose session is restored from user settings when constructed.
 * relogin logs out any valid session and starts a login. Its result passes through
 * TencentLoginListener and then UserInfoListener to the caller's LoginCallback. saveSession writes
 * the open id and access token back to user settings while the session is valid.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * 统一接入腾讯类登录、分享与会话保存
 *
 */
public class VipManager {
	/**
	 * QQ登录回调
	 */
	public interface LoginCallback {
		/**
		 * 获取用户信息成功后回调
		 */
		void onSuccess(String accessToken, String openId, long expiresIn, String userInfo);

		/**
		 * 鉴权返回成功后回调
		 */
		void onAuthorized();

		/**
		 * 取消
		 */
		void onCancel();

		/**
		 * 登录或获取用户信息出错
		 */
		void onError2(UiError e, String msg);
	}

	/**
	 * Shared with TencentLoginListener and UserInfoListener, which set and read its token and open
	 * id.
	 */
	final Tencent tencent;

	public VipManager(Context context) {
		final ZhiyueApplication app = (ZhiyueApplication) context.getApplicationContext();
		// Created from the application's getPushToken() value and the application context.
		this.tencent = Tencent.createInstance(app.getPushToken(), app);
		UserSettings account = app.getUserSettings();
		final String openId = account.getQQOpenId();
		if (StringUtils.isNotBlank(openId)) {
			this.tencent.setOpenId(openId);
		}
		final String accessToken = account.getQQAccessToken();
		if (StringUtils.isNotBlank(accessToken)) {
			// The expiry is passed as null because saveSession stores only the open id and token,
			// not the expiry.
			this.tencent.setAccessToken(accessToken, null);
		}
	}

	/***
	 * 调用第三方qq分享
	 */
	public void shareToQQ(Activity activity, final Bundle params, final IUiListener iUiListener) {
		if (tencent != null) {
			tencent.shareToQQ(activity, params, iUiListener);
		}
	}

	/***
	 * 分享到qq空间
	 */
	public void shareToQzone(final Activity activity, final Bundle params, final IUiListener iUiListener) {
		if (tencent != null) {
			tencent.shareToQzone(activity, params, iUiListener);
		}
	}

	/**
	 * 退出
	 */
	public void logout(Context context) {
		if (tencent != null && tencent.isSessionValid()) {
			tencent.logout(context);
		}
	}

	/**
	 * 先退出再重新登录
	 */
	public void relogin(Activity activity, LoginCallback callback) {
		// Logging out first makes the isSessionValid()==false check in login pass; without it, a
		// session that is still valid would make login do nothing.
		logout(activity);
		login(activity, callback);
	}

	/**
	 * 登录
	 */
	private void login(Activity activity, LoginCallback callback) {
		// Reached only through relogin; no login request is made while a session is valid.
		if (tencent != null && tencent.isSessionValid() == false) {
			tencent.login(activity, "all", new TencentLoginListener(this, activity, callback));
		}
	}

	public void saveSession(Context context) {
		if (tencent != null) {
			if (tencent.isSessionValid()) {
				tencent.getAccessToken();
				tencent.getOpenId();
				tencent.getExpiresIn();
				UserSettings account = ((ZhiyueApplication) context.getApplicationContext()).getUserSettings();
				// Only the open id and access token are persisted, which the constructor reads
				// back on the next start.
				account.setQQOpenId(tencent.getOpenId());
				account.setQQAccessToken(tencent.getAccessToken());
			}
		}
	}

	@NBSInstrumented
	class UserInfoListener implements IUiListener {
		final LoginCallback callback;
		final Context context;

		public UserInfoListener(Context context, LoginCallback callback) {
			this.callback = callback;
			this.context = context;
		}

		@Override
		public void onError(UiError e) {
			if (callback != null) {
				callback.onError2(e, null);
			}
		}

		@Override
		public void onComplete(Object response) {
			JSONObject res = (JSONObject) response;
			String userInfo = null;
			if (res instanceof JSONObject) {
				// The profile is passed on as serialized JSON text, not parsed.
				userInfo = NBSJSONObjectInstrumentation.toString(res);
			} else {
				userInfo = res.toString();
			}
			String accessToken = tencent.getAccessToken();
			String openId = tencent.getOpenId();
			long expiresIn = tencent.getExpiresIn();
			if (callback != null) {
				callback.onSuccess(accessToken, openId, expiresIn, userInfo);
			}
		}

		@Override
		public void onCancel() {
		}

	}

}
