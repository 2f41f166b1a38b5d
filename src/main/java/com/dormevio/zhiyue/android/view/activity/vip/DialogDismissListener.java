/*
 * Dialog button handler that only clears the activity's dialog field, so later code sees no dialog
 * held; it dismisses nothing itself.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final VipSnsLoginBindPhoneVerifyActivity activity;

	DialogDismissListener(VipSnsLoginBindPhoneVerifyActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.dialog = null;
	}
}
