/*
 * Receives the reply to a code-send request. onBegin shows progress and blocks the send control,
 * and handleResult restores both and counts the attempt. On success it stores the phone and result
 * on the activity, focuses the code field, saves the send time and starts a 60-second countdown;
 * on failure it shows the server message or a generic error.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource.AuthKeyType;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.Calendar;

class SendSmsResultCallback implements AsyncQueryTask.QueryCallback {
	final VipSnsLoginBindPhoneVerifyActivity activity;
	final String phone;

	SendSmsResultCallback(VipSnsLoginBindPhoneVerifyActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	public void handle(Exception error, Object result, int queryId) {
		handleResult(error, (VoSendSmsResult) result, queryId);
	}

	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.lay_verify_send).setClickable(false);
	}

	public void handleResult(Exception error, VoSendSmsResult result,
			int queryIdInt) {
		activity.findViewById(R.id.header_progress).setVisibility(View.INVISIBLE);
		activity.findViewById(R.id.lay_verify_send).setClickable(true);

        // The attempt is counted before the success check, so failed sends also make
        // SendCodeClickListener offer the voice-code dialog next time.
        activity.sendCount ++;

		// Only results 0 and 79 count as a sent code; any other code, a null result or an error
		// takes the failure branch.
		if (error == null && result != null && (result.getResult() == 0 || result.getResult() == 79)) {
			((EditText) activity.findViewById(R.id.input_verify_code)).requestFocus();
			ViewUtils.toggleKeyboard(
					(EditText) activity.findViewById(R.id.input_verify_code), activity.getActivity(),
					false);
			// These two fields enable PhoneVerifySubmitListener's local code check, but only for
			// this exact number.
			activity.phone = phone;
			activity.sendSmsResult = result;

			long sendTimeMillis = Calendar.getInstance().getTimeInMillis();
			activity.app.getUserSettings().saveSmsSendTime(phone, sendTimeMillis);

			// 休眠60秒以降可以继续发送
			activity.startCountdown(60);

		} else {
			String msg = (result != null && StringUtils.isNotBlank(result.getMessage())) ? result.getMessage()
					: activity.getString(R.string.error_unknown);
			activity.showError(msg);
			activity.dismissLoading();
		}

		// A GETIDENTIFY event is recorded for every reply, with the result code as text (code 79
		// is logged as "79") or UNKNOWN when the result is null.
		EventTracker.track(ActionSource.build(
				AuthKeyType.GETIDENTIFY,
				"",
				result != null ? result.getResult() + "" : ActionSource.UNKNOWN));
	}
}
