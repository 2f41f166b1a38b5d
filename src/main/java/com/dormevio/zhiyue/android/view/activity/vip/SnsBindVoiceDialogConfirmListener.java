package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.DialogInterface;

class SnsBindVoiceDialogConfirmListener implements DialogInterface.OnClickListener {
	final VipSnsLoginBindPhoneVerifyActivity activity;
	final String text;
	final String verifyType;

	SnsBindVoiceDialogConfirmListener(VipSnsLoginBindPhoneVerifyActivity activity, String str, String type) {
		this.activity = activity;
		this.text = str;
		this.verifyType = type;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.dialog.dismiss();
		activity.dialog = null;
		activity.sendVerifyCode(text, verifyType);
	}
}
