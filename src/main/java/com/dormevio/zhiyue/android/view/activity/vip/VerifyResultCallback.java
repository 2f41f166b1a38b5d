/*
 * Receives the server's answer to a code submitted by PhoneVerifySubmitListener, keeping the phone
 * and code as they were at submission. onBegin swaps the verify button for its unclickable twin
 * and shows progress. A result code of 0 opens the password screen with request code 100, passing
 * a User built from the returned user or null. Any other outcome shows the server message, or a
 * generic error when that message is blank or missing.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource.AuthKeyType;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class VerifyResultCallback implements AsyncQueryTask.QueryCallback {
	final PhoneVerifySubmitListener listener;
	final String phone;
	final String code;

	VerifyResultCallback(PhoneVerifySubmitListener listener, String phone, String code) {
		this.listener = listener;
		this.phone = phone;
		this.code = code;
	}

	public void handle(Exception error, Object result, int queryId) {
		handleResult(error, (MemberVerifyMeta) result, queryId);
	}

	public void onBegin() {
		listener.activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);
		listener.activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.VISIBLE);
		listener.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	public void handleResult(Exception error, MemberVerifyMeta result,
			int queryIdInt) {
		// Restored before the outcome is examined, so the button is usable again whether the
		// request succeeded, failed or threw.
		listener.activity.findViewById(R.id.btn_phone_verify).setVisibility(View.VISIBLE);
		listener.activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.GONE);
		listener.activity.findViewById(R.id.header_progress).setVisibility(View.INVISIBLE);

		if (error == null && result != null && result.getCode() == 0) {
			listener.activity.dismissLoading();
			VipSnsLoginBindPhonePasswordActivity.launch(listener.activity.getActivity(),
					listener.activity.targetId, phone, code,
					result.getUser() != null ? new User(result.getUser()) : null, 100);

		} else {
			String msg = (result != null
					&& StringUtils.isNotBlank(result.getMessage())) ? result
					.getMessage() : listener.activity
					.getString(R.string.error_unknown);
			listener.activity.showError(msg);
		}

		// Logged for every outcome as the numeric code in text (code 0 becomes "0"), or as UNKNOWN
		// when no result came back.
		EventTracker.track(ActionSource.build(
				AuthKeyType.CHECKIDENTIFY,
				"",
				result != null ? result.getCode() + ""
						: ActionSource.UNKNOWN));
	}
}
