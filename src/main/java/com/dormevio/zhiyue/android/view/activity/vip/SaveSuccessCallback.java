/*
 * When the success dialog closes, sets the activity's result to RESULT_OK and finishes it, which
 * returns the user to the caller.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;

class SaveSuccessCallback implements SignInSuccessDialog.SignInDialogListener {
	final UserInfoSaveCallback parent;

	SaveSuccessCallback(UserInfoSaveCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClose() {
		parent.activity.setResult(Activity.RESULT_OK);
		parent.activity.finish();
	}
}
