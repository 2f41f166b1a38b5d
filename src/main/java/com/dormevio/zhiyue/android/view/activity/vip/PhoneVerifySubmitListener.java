/*
 * Handles the verify button by reading the phone and code fields and rejecting bad formats with an
 * error and a failed CHECKIDENTIFY event. It then either checks the code locally against the last
 * send result or submits it to the server. The local path runs only when the phone equals
 * activity.phone and sendSmsResult is set, and SendSmsResultCallback fills both after a successful
 * send. The server path hands the reply to VerifyResultCallback along with the phone and code.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource.AuthKeyType;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.order.ActionRequestHelper;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PhoneVerifySubmitListener implements View.OnClickListener {
	final VipSnsLoginBindPhoneVerifyActivity activity;

	PhoneVerifySubmitListener(VipSnsLoginBindPhoneVerifyActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
        /*埋点*/
        NBSEventTraceEngine.onClickEventEnter(v, this);
		// Spaces are stripped so that a number typed with separators still passes isValidPhone and
		// can match activity.phone.
		final String phone = ViewUtils
				.removeSpaces(((AutoHideSoftInputEditView) activity
						.findViewById(R.id.phone_num_new)).getText()
						.toString());
		if (!StringUtils.isValidPhone(phone)) {
			activity.showErrorRes(R.string.error_mobile_num_format);
			EventTracker.track(ActionSource.build(
					AuthKeyType.CHECKIDENTIFY,
					"", ActionSource.FAILED));
	        /*埋点*/
            NBSEventTraceEngine.onClickEventExit();
			// Each early return calls onClickEventExit first, because otherwise the enter call
			// above would be left unclosed.
			return;
		}

		final String verifyCode = ((AutoHideSoftInputEditView) activity
				.findViewById(R.id.input_verify_code)).getText()
				.toString();
		if (!StringUtils.isVerifyCode(verifyCode)) {
			activity.showErrorRes(R.string.error_verify_code_format);
			EventTracker.track(ActionSource.build(
					AuthKeyType.CHECKIDENTIFY,
					"", ActionSource.FAILED));
	        /*埋点*/
            NBSEventTraceEngine.onClickEventExit();
			return;
		}

		// The button is made unclickable during the check and turned back on in the failure branch
		// and the password-screen branch; after a successful check with an existing user, it stays
		// unclickable here.
		if (StringUtils.equals(activity.phone, phone) && activity.sendSmsResult != null) {
			activity.findViewById(R.id.btn_phone_verify).setClickable(false);

			if (activity.checkVerifyCode(verifyCode, activity.sendSmsResult.getMessage(), activity.sendSmsResult.getVerify())) {
				activity.dismissLoading();

				// An existing user carried in the send result is bound directly; otherwise the
				// flow moves to the password screen with request code 100.
				if (activity.sendSmsResult.getOthUser() != null) {
					activity.bindExistingUser(activity.sendSmsResult.getOthUser());
				} else {
					VipSnsLoginBindPhonePasswordActivity.launch(activity.getActivity(),
							activity.targetId, activity.phone, verifyCode, null, 100);
					activity.findViewById(R.id.btn_phone_verify).setClickable(true);
				}

				EventTracker.track(ActionSource.build(
						AuthKeyType.CHECKIDENTIFY,
						"", ActionSource.SUCCESS));
			} else {
				activity.findViewById(R.id.btn_phone_verify).setClickable(true);
				activity.showErrorRes(R.string.error_check_verify_code);
				EventTracker.track(ActionSource.build(
						AuthKeyType.CHECKIDENTIFY,
						"", ActionSource.FAILED));
			}
	        /*埋点*/
            NBSEventTraceEngine.onClickEventExit();
			return;
		}

		// Reached when the number was edited after the last send or no send has succeeded yet, so
		// the server validates the code instead.
		new ActionRequestHelper(activity.app.getModel()).submitVerify(phone, verifyCode,
				activity.targetId, new VerifyResultCallback(this, phone, verifyCode));
        /*埋点*/
        NBSEventTraceEngine.onClickEventExit();
	}
}
