/*
 * Handles the result of a QQ login started by VipManager. It copies the returned token, expiry and
 * open id into the shared Tencent instance. If the session is then valid, it tells the callback
 * about the authorization and requests the user's profile, whose result goes to
 * VipManager.UserInfoListener. Errors and cancellation are passed to the callback when one is set.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class TencentLoginListener implements IUiListener {
	final VipManager helper;
	final Activity activity;
	final VipManager.LoginCallback callback;

	TencentLoginListener(VipManager helper, Activity activity, VipManager.LoginCallback callback) {
		this.helper = helper;
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onComplete(Object response) {
		JSONObject json = (JSONObject) response;
		// An empty JSON object counts as a failed login: only a toast is shown and the callback is
		// not told.
		if (null != json && json.length() == 0) {
			ToastUtils.show(activity, "登录失败");
		} else {
			try {
				String access_token = json.getString("access_token");
				String expires_in = json.getString("expires_in");
				String openId = json.getString("openid");
				// The session is updated only when all three values are non-empty. A missing key
				// throws and is swallowed, leaving the validity check below to decide.
				if (!TextUtils.isEmpty(access_token) && !TextUtils.isEmpty(expires_in) && !TextUtils.isEmpty(openId)) {
					helper.tencent.setAccessToken(access_token, expires_in);
					helper.tencent.setOpenId(openId);
				}
			} catch (Exception e) {
			}

			if (helper.tencent.isSessionValid()) {
				// 授权返回以后回调一次
				if (this.callback != null) {
					callback.onAuthorized();
				}

				// Created through helper so the listener reads the token and open id from the same
				// Tencent instance.
				VipManager.UserInfoListener listener = helper.new UserInfoListener(activity, callback);
				UserInfo info = new UserInfo(activity, helper.tencent.getQQToken());
				info.getUserInfo(listener);
			}
		}
	}

	@Override
	public void onError(UiError e) {
		if (callback != null) {
			// Forwards only the error message; the UiError slot is passed as null.
			callback.onError2(null, e.errorMessage);
		}
	}

	@Override
	public void onCancel() {
		if (callback != null) {
			callback.onCancel();
		}
	}
}
