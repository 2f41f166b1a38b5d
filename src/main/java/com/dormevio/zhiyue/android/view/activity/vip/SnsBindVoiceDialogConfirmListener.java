/*
 * Confirms the voice-code dialog on the SNS bind screen. It closes and clears the activity's
 * dialog, then sends a code for the stored phone and type.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.DialogInterface;

class SnsBindVoiceDialogConfirmListener implements DialogInterface.OnClickListener {
	final VipSnsLoginBindPhoneVerifyActivity activity;
	final String text;
	final String verifyType;

	SnsBindVoiceDialogConfirmListener(VipSnsLoginBindPhoneVerifyActivity activity, String phone, String type) {
		this.activity = activity;
		this.text = phone;
		this.verifyType = type;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.dialog.dismiss();
		// Nulled so the activity no longer holds the closed dialog.
		activity.dialog = null;
		activity.sendVerifyCode(text, verifyType);
	}
}
