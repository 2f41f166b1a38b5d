/*
 * Validates and submits the create-password step of VipEditDetailActivity. Each rejection shows a
 * message, tracks an INVALID_INPUT event under SETPASSWD and calls onClickEventExit before
 * returning, so the trace enter and exit stay paired. If the input passes, it disables the current
 * step's button, takes the first selected image's path if there is one, and calls activity.submit
 * with a null nickname.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PasswordSubmitClickListener implements View.OnClickListener {
	final VipEditDetailActivity activity;

	PasswordSubmitClickListener(VipEditDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Stays null unless the avatar selector left a non-null first image in
		// activity.selectedImages.
		String avatarPath = null;
		final String nickname = null;
		if (nickname == null) {
			// This step edits no nickname, so there is nothing to validate.
		} else if (StringUtils.isBlank(nickname)) {
			String tip = "昵称不能为空";
			activity.showMessage(tip);
			EventTracker.track(ActionSource.build(
					ActionSource.AuthKeyType.SETPASSWD, "",
					ActionSource.INVALID_INPUT));
			NBSEventTraceEngine.onClickEventExit();
			return;
		} else if (nickname.length() < 2) {
			String tip = "昵称不能少于两个字符";
			activity.showMessage(tip);
			EventTracker.track(ActionSource.build(
					ActionSource.AuthKeyType.SETPASSWD, "",
					ActionSource.INVALID_INPUT));
			NBSEventTraceEngine.onClickEventExit();
			return;
		} else if (StringUtils.hasSpecialChars(nickname)) {
			String tip = "昵称中不可含有特殊字符";
			activity.showMessage(tip);
			EventTracker.track(ActionSource.build(
					ActionSource.AuthKeyType.SETPASSWD, "",
					ActionSource.INVALID_INPUT));
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		String password = ((AutoHideSoftInputEditView) activity.findViewById(R.id.input_create_password))
				.getText().toString();
		// A blank password stops here, before the button is disabled, so the user can correct it
		// and tap again.
		if (StringUtils.isBlank(password)) {
			activity.showMessageRes(R.string.error_password_null);
			EventTracker.track(ActionSource.build(
					ActionSource.AuthKeyType.SETPASSWD, "",
					ActionSource.INVALID_INPUT));
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		// The current step's button is made unclickable before the asynchronous submit, so further
		// taps on it are ignored while the request runs; PasswordSaveCallback re-enables it on
		// failure.
		int index = activity.stepIndex;
		((Button) activity.findViewById(activity.stepButtonIds[index]))
				.setClickable(false);
		// Each check guards the next one: a null list, an empty list or a null first entry all
		// leave avatarPath null.
		if (activity.selectedImages != null && activity.selectedImages.size() > 0 && activity.selectedImages.get(0) != null) {
			avatarPath = activity.selectedImages.get(0).getPath();
		}
		activity.submit(null, password, avatarPath, index);
		NBSEventTraceEngine.onClickEventExit();
	}
}
