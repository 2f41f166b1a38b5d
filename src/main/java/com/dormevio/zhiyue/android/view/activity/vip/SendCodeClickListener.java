/*
 * Handles the send-code button by hiding neither field's text but toggling the keyboard for both,
 * validating the phone, and then choosing how to request a code. A verifyType of "1" goes to the
 * activity's confirm dialog. Otherwise a first send calls sendVerifyCode directly, while a repeat
 * send with a session key asks the user through a dialog whose two option listeners resend as type
 * "1" or "0".
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource.AuthKeyType;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SendCodeClickListener implements View.OnClickListener {
	final VipSnsLoginBindPhoneVerifyActivity activity;

	SendCodeClickListener(VipSnsLoginBindPhoneVerifyActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
        /*埋点*/
        NBSEventTraceEngine.onClickEventEnter(v, this);
		ViewUtils.toggleKeyboard(activity.findViewById(R.id.phone_num_new), activity.getActivity(), true);
		ViewUtils.toggleKeyboard(activity.findViewById(R.id.input_verify_code), activity.getActivity(), true);

		final String phone = ViewUtils.removeSpaces(((AutoHideSoftInputEditView) activity
				.findViewById(R.id.phone_num_new)).getText()
				.toString());
		// An invalid number stops here with a GETIDENTIFY failure event; nothing is sent and
		// sendCount stays unchanged.
		if (!StringUtils.isValidPhone(phone)) {
			activity.showErrorRes(R.string.error_mobile_num_format);
			EventTracker.track(ActionSource.build(
					AuthKeyType.GETIDENTIFY,
					"", ActionSource.FAILED));
	        /*埋点*/
            NBSEventTraceEngine.onClickEventExit();
			return;
		}
		if ("1".equalsIgnoreCase(activity.verifyType)) {
			activity.showConfirmDialog(activity.verifyType);

		} else {
            // SendSmsResultCallback raises sendCount after every reply. For example, sendCount 0
            // sends directly, while sendCount 1 with a non-blank session key shows the dialog
            // asking whether to use a voice code. A blank session key always sends directly.
            if (activity.sendCount >= 1 && !StringUtils.isBlank(activity.app.getSessionKey())) {
                if (activity.sendCount >= 1 && StringUtils.isNotBlank(activity.app.getSessionKey())) {
                    CommonDialogs.showSimpleDialog(activity.getActivity(), activity.getActivity().getLayoutInflater(), "未收到验证码？是否使用免费的语音验证码？", null, "", new VoiceCodeOptionListener(this, phone), new TextCodeOptionListener(this, phone));
                }
            } else {
                activity.sendVerifyCode(phone, activity.verifyType);
            }
        }
        /*埋点*/
        NBSEventTraceEngine.onClickEventExit();
	}
}
