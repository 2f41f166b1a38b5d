/*
 * Runnable that SignInGetDialog.show posts with a 1000 ms delay; running it calls the dialog's
 * dismiss().
 */
package com.dormevio.zhiyue.android.view.activity.vip;

class SignInGetShortDelayTask implements Runnable {

	final SignInGetDialog signInGetDialog;

	SignInGetShortDelayTask(SignInGetDialog signInGetDialog) {
		this.signInGetDialog = signInGetDialog;
	}

	@Override
	public void run() {
		signInGetDialog.dismiss();
	}

}
